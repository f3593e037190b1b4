package com.intellij.ide.licensing;

/** The entries of one session node, held with their attachment. */
public interface EntryHolder extends EntryCollection {
}
