package com.intellij.common.state;

/** The state of a consent entry. */
public interface EntryState {
}
