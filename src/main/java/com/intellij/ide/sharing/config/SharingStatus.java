package com.intellij.ide.sharing.config;

/** The sharing state of a session. */
public enum SharingStatus {
}
