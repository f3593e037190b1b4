package com.intellij.ide.feedback;

/** The feedback settings of a session. */
public interface ConfigStore {
}
