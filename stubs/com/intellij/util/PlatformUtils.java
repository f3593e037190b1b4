// Stands in for the host platform's product checks: whether this runs as the client comes from a system property.
package com.intellij.util;

public final class PlatformUtils {
  private PlatformUtils() {
  }

  public static boolean isJetBrainsClient() {
    return Boolean.getBoolean("platform.frontend.client");
  }
}
