package com.intellij.ide.settings.panels;

import javax.swing.JPanel;

/** The labels that describe an entry; the class also holds the static marker. */
class Labels extends JPanel {
  private static String marker;

  static String marker() {
    return marker;
  }
}
