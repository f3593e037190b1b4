/*
 * Holds one static boolean: Y sets it, C returns it, and E returns its negation.
 */
package com.intellij.ide.F;

/** Static flag holder. */
public class S {
  private static boolean F;

  public static boolean C() {
    return F;
  }

  public static boolean E() {
    return !C();
  }

  public static void Y(boolean value) {
    F = value;
  }
}
