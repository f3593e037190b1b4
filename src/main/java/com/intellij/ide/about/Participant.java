package com.intellij.ide.about;

/** Someone who takes part in a session. */
public interface Participant {
}
