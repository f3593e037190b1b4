/*
 * Exposes one private static string through a static getter; the class has no instances.
 */
package com.intellij.ide.settings.panels;

/** Static flag holder. */
final class RuntimeFlag {
  private static String flag;

  private RuntimeFlag() {
  }

  static String current() {
    return flag;
  }
}
