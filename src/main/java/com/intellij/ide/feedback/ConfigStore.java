package com.intellij.ide.feedback;

/** The feedback configuration of a session. */
public interface ConfigStore {
}
