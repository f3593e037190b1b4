package com.intellij.ide.settings;

import com.intellij.ide.IdeBundle;

/** Resolves the text of a message key. */
public final class TextResolver {
  private TextResolver() {
  }

  public static String resolve(String key, long lookupKey) {
    return IdeBundle.message(key);
  }
}
