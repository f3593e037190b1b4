/*
 * Exposes one private static string through a static getter; the class has no instances.
 */
package com.intellij.ide.settings.panels;

/** Static flag holder. */
final class ControlFlag {
  private static String flag;

  private ControlFlag() {
  }

  static String get() {
    return flag;
  }
}
