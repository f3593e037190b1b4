package com.intellij.ide.licensing;

/** Static state of the integrity check; nothing in this copy records a pass. */
public final class IntegrityCheck {
  private static boolean passed;

  private IntegrityCheck() {
  }

  public static boolean passed() {
    return passed;
  }
}
