package com.intellij.ide.consent;

/** The handler of a session's participants and consents. */
public interface SessionHandler {
}
