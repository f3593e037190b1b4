package com.jetbrains.ls.responses;

/** A server response: its code and message, which the XML mapper fills in by their field types. */
public abstract class AbstractResponse {
  private ResponseCode responseCode;
  private String message;

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }
}
