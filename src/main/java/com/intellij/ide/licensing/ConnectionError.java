package com.intellij.ide.licensing;

/** A licence-server answer that refuses: its title, with the server's detail when it gave one. */
public class ConnectionError extends Exception {
  private final String detail;

  public ConnectionError(long key, String title, String detail) {
    super(title);
    this.detail = detail;
  }
}
