package com.intellij.ide.consent;

/** Static control value consulted by the branch checks; normally null. */
public final class FlowFlag {
  private static String value;

  private FlowFlag() {
  }

  public static String get() {
    return value;
  }

  public static void set(String newValue) {
    value = newValue;
  }
}
