package com.intellij.ide.consent;

/** Static control value consulted by the branch checks; normally null. */
public final class ControlFlag {
  private static String value;

  private ControlFlag() {
  }

  public static String current() {
    return value;
  }
}
