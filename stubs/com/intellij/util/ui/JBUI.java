// Stands in for the host platform's UI metrics: this host does not scale, and theme values come from the Swing look
// and feel.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

public final class JBUI {
  private JBUI() {
  }

  public static int scale(int value) {
    return value;
  }

  public static JBInsets insets(int topBottom, int leftRight) {
    return new JBInsets(topBottom, leftRight, topBottom, leftRight);
  }

  public static final class Borders {
    private Borders() {
    }

    public static Border empty(int topBottom, int leftRight) {
      return BorderFactory.createEmptyBorder(topBottom, leftRight, topBottom, leftRight);
    }

    public static Border empty(Insets insets) {
      return BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Border emptyRight(int right) {
      return BorderFactory.createEmptyBorder(0, 0, 0, right);
    }

    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }
  }

  /** An integer of the current theme, read from the look and feel. */
  public static final class ThemeInt {
    private final String key;

    private ThemeInt(String key) {
      this.key = key;
    }

    public int get() {
      return UIManager.getInt(key);
    }
  }

  public static final class CurrentTheme {
    private CurrentTheme() {
    }

    public static final class Popup {
      private Popup() {
      }

      public static final class Selection {
        public static final ThemeInt ARC = new ThemeInt("Popup.Selection.arc");
        public static final ThemeInt LEFT_RIGHT_INSET = new ThemeInt("Popup.Selection.leftRightInset");

        private Selection() {
        }
      }
    }
  }
}
