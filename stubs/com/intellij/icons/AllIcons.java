// Stands in for the host platform's icon set: plain blank icons of the usual size.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public final class AllIcons {
  private static Icon icon() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = icon();
  }
}
