package com.intellij.ide.feedback;

import com.intellij.ide.feedback.session.Credentials;
import com.intellij.ide.licensing.AccountSessionStore;

/** The account session and credentials a feedback dialog sends through. */
final class RemoteSessionProxy {
  private final AccountSessionStore session;
  private final Credentials credentials;

  RemoteSessionProxy(AccountSessionStore session, Credentials credentials) {
    this.session = session;
    this.credentials = credentials;
  }
}
