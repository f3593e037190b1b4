// Stands in for the host platform's icon set: each icon here is a blank image.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public final class AllIcons {
  private static Icon blank() {
    return blank(16);
  }

  private static Icon blank(int size) {
    // Each icon is a fully transparent blank image, unlike the platform's AllIcons, which loads
    // real icon images.
    return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Actions {
    public static final Icon Back = blank();
  }

  public static final class Debugger {
    public static final Icon Console = blank();
  }

  public static final class General {
    public static final Icon ArrowDown = blank();
    public static final Icon ArrowRight = blank();
    public static final Icon ContextHelp = blank();
  }

  public static final class Ide {
    public static final Icon External_link_arrow = blank();
  }

  public static final class Plugins {
    public static final Icon PluginLogo = blank(40);
    public static final Icon Disabled = blank();
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = blank();
  }
}
