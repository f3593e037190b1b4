package com.intellij.ide.about;

/** What a session may share. */
public interface SharingOption {
}
