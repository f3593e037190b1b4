package com.intellij.ide.licensing;

/** A licence does not apply to this release. */
public class CheckFailure extends Exception {
  public CheckFailure(String message) {
    super(message);
  }
}
