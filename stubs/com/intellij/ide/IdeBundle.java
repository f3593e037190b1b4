// Stands in for the host platform's message bundle: this host has no bundle, so a key is formatted as it is.
package com.intellij.ide;

import java.text.MessageFormat;

public final class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    return MessageFormat.format(key, params);
  }
}
