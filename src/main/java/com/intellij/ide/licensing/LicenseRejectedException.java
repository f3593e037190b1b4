package com.intellij.ide.licensing;

/** The licence server rejected the request, saying why and what to do. */
public class LicenseRejectedException extends Exception {
  private final String reason;
  private final String solution;
  private final String displayMessage;
  private final boolean expired;

  public LicenseRejectedException(String message, String reason, String solution, String displayMessage,
                                  boolean expired) {
    super(message);
    this.reason = reason;
    this.solution = solution;
    this.displayMessage = displayMessage;
    this.expired = expired;
  }
}
