package com.intellij.ide.about;

/** A way to reach a session, shown as a button. */
public interface Contact {
}
