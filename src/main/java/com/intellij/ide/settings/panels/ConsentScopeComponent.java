package com.intellij.ide.settings.panels;

import javax.swing.JPanel;

/** The component of a consent scope; the class also holds the static marker. */
class ConsentScopeComponent extends JPanel {
  private static String marker;

  static String getMarker() {
    return marker;
  }
}
