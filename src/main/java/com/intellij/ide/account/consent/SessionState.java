package com.intellij.ide.account.consent;

/** The state of joining a session. */
public class SessionState {
}
