package com.intellij.ide.licensing;

/** The licence server refused the credentials. */
public class AuthorizationException extends Exception {
  public AuthorizationException() {
  }

  public AuthorizationException(String message) {
    super(message);
  }
}
