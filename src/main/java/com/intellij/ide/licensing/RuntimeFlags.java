package com.intellij.ide.licensing;

/** The flag array of {@link Settings} under another name. */
public final class RuntimeFlags {
  private RuntimeFlags() {
  }

  public static String[] current() {
    return Settings.flags();
  }
}
