// Stands in for the host platform's browser launcher: it prints the address it was asked to open.
package com.intellij.ide;

public final class BrowserUtil {
  private BrowserUtil() {
  }

  public static void browse(String url) {
    System.out.println("Browse: " + url);
  }
}
