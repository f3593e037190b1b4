// Stands in for the host platform's icon set: this host has no images, so its icons are blank.
package com.intellij.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
  private AllIcons() {
  }

  public static final class Plugins {
    public static final Icon PluginLogo = blank(40);
    public static final Icon Disabled = blank(16);

    private Plugins() {
    }
  }

  private static Icon blank(int size) {
    return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
  }
}
