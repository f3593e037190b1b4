package com.intellij.ide.feedback;

/** Static flag holder consulted by the branch checks of the feedback launcher. */
final class ControlFlags {
  private static int[] flags;

  private ControlFlags() {
  }

  static int[] current() {
    return flags;
  }
}
