package com.jetbrains.encoding.hex;

/** Failure to encode a value. */
public class EncodingException extends IllegalStateException {
  EncodingException(long key, String message, Throwable cause) {
    super(message, cause);
  }
}
