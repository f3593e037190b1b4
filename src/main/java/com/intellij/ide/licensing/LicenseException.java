package com.intellij.ide.licensing;

/** A licence could not be obtained. */
public class LicenseException extends Exception {
  public LicenseException(String message) {
    super(message);
  }
}
