/*
 * Exposes one private static string through a static getter; the class has no instances.
 */
package com.intellij.ide.settings.panels;

/** Static flag holder. */
final class FlowFlag {
  private static String flag;

  private FlowFlag() {
  }

  static String value() {
    return flag;
  }
}
