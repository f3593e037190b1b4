// Stands in for the host platform's layered icon: icons painted over each other, each placed in the icon's bounds
// at its SwingConstants position.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] positions;

  public LayeredIcon(int layerCount) {
    icons = new Icon[layerCount];
    positions = new int[layerCount];
  }

  public void setIcon(Icon icon, int layer, int position) {
    icons[layer] = icon;
    positions[layer] = position;
  }

  /**
   * Each layer is placed against the widest and tallest layer at paint time and drawn at its own
   * size, whereas the platform's layered icon also scales its layers, which this stub never does.
   */
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    int width = getIconWidth();
    int height = getIconHeight();
    for (int i = 0; i < icons.length; i++) {
      Icon icon = icons[i];
      if (icon == null) continue;
      int free = width - icon.getIconWidth();
      int dx = switch (positions[i]) {
        case SwingConstants.WEST, SwingConstants.NORTH_WEST, SwingConstants.SOUTH_WEST -> 0;
        case SwingConstants.EAST, SwingConstants.NORTH_EAST, SwingConstants.SOUTH_EAST -> free;
        default -> free / 2;
      };
      free = height - icon.getIconHeight();
      int dy = switch (positions[i]) {
        case SwingConstants.NORTH, SwingConstants.NORTH_WEST, SwingConstants.NORTH_EAST -> 0;
        case SwingConstants.SOUTH, SwingConstants.SOUTH_WEST, SwingConstants.SOUTH_EAST -> free;
        default -> free / 2;
      };
      icon.paintIcon(c, g, x + dx, y + dy);
    }
  }

  @Override
  public int getIconWidth() {
    int width = 0;
    for (Icon icon : icons) {
      if (icon != null) width = Math.max(width, icon.getIconWidth());
    }
    return width;
  }

  @Override
  public int getIconHeight() {
    int height = 0;
    for (Icon icon : icons) {
      if (icon != null) height = Math.max(height, icon.getIconHeight());
    }
    return height;
  }
}
