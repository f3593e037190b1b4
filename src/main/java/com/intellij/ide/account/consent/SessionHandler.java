package com.intellij.ide.account.consent;

/** The session handler of an account. */
public interface SessionHandler extends com.intellij.ide.consent.SessionHandler {
}
