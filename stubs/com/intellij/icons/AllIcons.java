// Stands in for the host platform's icon set: empty icons of the usual size.
package com.intellij.icons;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public final class AllIcons {
  private AllIcons() {
  }

  private static Icon icon() {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
      }

      @Override
      public int getIconWidth() {
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }
    };
  }

  public static final class Actions {
    public static final Icon Back = icon();
  }

  public static final class General {
    public static final Icon ArrowDown = icon();
    public static final Icon ArrowRight = icon();
  }

  public static final class Ide {
    public static final Icon External_link_arrow = icon();
  }
}
