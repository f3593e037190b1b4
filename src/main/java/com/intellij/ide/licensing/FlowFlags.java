package com.intellij.ide.licensing;

/** The flag array of {@link Settings} under another name. */
public final class FlowFlags {
  private FlowFlags() {
  }

  public static String[] get() {
    return Settings.flags();
  }
}
