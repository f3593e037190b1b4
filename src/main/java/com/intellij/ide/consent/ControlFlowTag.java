package com.intellij.ide.consent;

/** Static control value consulted by the branch checks; normally null. */
public final class ControlFlowTag {
  private static String value;

  private ControlFlowTag() {
  }

  public static String getCurrentTag() {
    return value;
  }
}
