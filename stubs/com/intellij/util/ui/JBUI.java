// Stands in for the host platform's UI helpers: unscaled sizes, Swing borders, the look-and-feel fonts, colours and
// theme values (the look and feel's, or none).
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public final class JBUI {
  private JBUI() {
  }

  /**
   * Gives the size back unchanged, unlike the platform's JBUI.scale, which multiplies it by the
   * current user scale factor.
   */
  public static int scale(int size) {
    return size;
  }

  /**
   * Returns a plain Dimension, whereas the platform's JBUI.size returns a JBDimension scaled for
   * the UI.
   */
  public static Dimension size(int width, int height) {
    return new Dimension(width, height);
  }

  public static JBInsets insets(int topBottom, int leftRight) {
    return new JBInsets(topBottom, leftRight, topBottom, leftRight);
  }

  public static final class Borders {
    private Borders() {
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return new EmptyBorder(top, left, bottom, right);
    }

    public static Border empty(int vertical, int horizontal) {
      return empty(vertical, horizontal, vertical, horizontal);
    }

    public static Border empty(int offset) {
      return empty(offset, offset, offset, offset);
    }

    /** An empty border; insets made by {@link JBInsets#create} are read again each time the border is laid out. */
    public static Border empty(Insets insets) {
      if (!(insets instanceof JBInsets dynamic)) return new EmptyBorder(insets);
      return new AbstractBorder() {
        @Override
        public Insets getBorderInsets(Component c, Insets result) {
          Insets current = dynamic.get();
          result.set(current.top, current.left, current.bottom, current.right);
          return result;
        }
      };
    }

    public static Border emptyTop(int offset) {
      return empty(offset, 0, 0, 0);
    }

    public static Border emptyRight(int offset) {
      return empty(0, 0, 0, offset);
    }

    public static Border compound(Border outside, Border inside) {
      return new CompoundBorder(outside, inside);
    }

    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return new MatteBorder(top, left, bottom, right, color);
    }
  }

  public static final class Fonts {
    private Fonts() {
    }

    public static JBFont label() {
      return JBFont.regular();
    }

    public static JBFont smallFont() {
      return JBFont.regular().biggerOn(-2.0F);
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

    public static final class LicenseDialog {
      private LicenseDialog() {
      }

      public static Color getSeparatorColor() {
        Color color = UIManager.getColor("Separator.foreground");
        return color != null ? color : Color.GRAY;
      }

      public static final class LicenseServer {
        private LicenseServer() {
        }

        public static Color getSeparatorColor() {
          return LicenseDialog.getSeparatorColor();
        }
      }
    }
  }
}
