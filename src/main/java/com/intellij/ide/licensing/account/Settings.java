package com.intellij.ide.licensing.account;

/** The flag array of {@link com.intellij.ide.licensing.Settings} under another name. */
public final class Settings {
  private Settings() {
  }

  public static String[] flags() {
    return com.intellij.ide.licensing.Settings.flags();
  }
}
