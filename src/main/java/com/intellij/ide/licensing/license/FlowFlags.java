package com.intellij.ide.licensing.license;

import com.intellij.ide.licensing.Settings;

/** The flag array of {@link Settings} under another name. */
public final class FlowFlags {
  private FlowFlags() {
  }

  public static String[] current() {
    return Settings.flags();
  }
}
