package com.intellij.ide.licensing;

/** The entries kept for a session node. */
public interface EntryCollection {
}
