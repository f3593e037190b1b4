package com.intellij.ide.licensing;

/** The licence service failed, with the details that go with it. */
public class ServiceException extends Exception {
  private final String details;

  public ServiceException(String message) {
    this(message, null);
  }

  public ServiceException(String message, String details) {
    super(message);
    this.details = details;
  }
}
