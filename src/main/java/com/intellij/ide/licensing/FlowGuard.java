package com.intellij.ide.licensing;

/** The flag array of {@link Settings} under another name. */
public final class FlowGuard {
  private FlowGuard() {
  }

  public static String[] flags() {
    return Settings.flags();
  }
}
