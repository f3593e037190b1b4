// Stands in for the host platform's UI sizes, borders and theme values: unscaled here, the theme's values are the
// look and feel's, or none.
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;
import java.awt.Dimension;
import java.awt.Insets;

public final class JBUI {
  public static Dimension size(int width, int height) {
    return new Dimension(width, height);
  }

  public static final class Borders {
    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    public static Border emptyTop(int top) {
      return empty(top, 0, 0, 0);
    }
  }

  public static final class CurrentTheme {
    public static final class MainToolbar {
      public static final class Dropdown {
        public static Insets borderInsets() {
          Insets insets = UIManager.getInsets("MainToolbar.Dropdown.borderInsets");
          return insets != null ? insets : new Insets(0, 0, 0, 0);
        }
      }

      public static final class Button {
        public static JBValue hoverArc() {
          return new JBValue(UIManager.getInt("MainToolbar.Button.hoverArc"));
        }
      }
    }
  }
}
