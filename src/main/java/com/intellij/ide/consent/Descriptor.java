package com.intellij.ide.consent;

/** The settings a session is opened with. */
public interface Descriptor {
}
