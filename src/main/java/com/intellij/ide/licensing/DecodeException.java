package com.intellij.ide.licensing;

import java.io.IOException;

/** JSON that does not have the expected shape. */
public class DecodeException extends IOException {
  public DecodeException(String message) {
    super(message);
  }
}
