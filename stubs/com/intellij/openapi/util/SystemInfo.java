// Stands in for the host platform's facts about the running system.
package com.intellij.openapi.util;

public final class SystemInfo {
  public static final boolean isWindows = System.getProperty("os.name", "").startsWith("Windows");

  private SystemInfo() {
  }
}
