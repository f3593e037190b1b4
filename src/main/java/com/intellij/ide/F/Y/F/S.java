/*
 * Exposes a private static string to its package through F; the class cannot be instantiated.
 */
package com.intellij.ide.F.Y.F;

/** Static flag holder. */
final class S {
  private static String flag;

  private S() {
  }

  static String F() {
    return flag;
  }
}
