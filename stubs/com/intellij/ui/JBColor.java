// Stands in for the host platform's theme colour: the first colour is the light theme's, the second the dark one's;
// this copy always uses the light theme. Named colours are the look and feel's.
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

public class JBColor extends Color {
  public static final Color MAGENTA = Color.MAGENTA;
  public static final Color PanelBackground = namedColor("Panel.background", Color.WHITE);

  public JBColor(int rgb) {
    super(rgb);
  }

  public JBColor(int rgb, int darkRgb) {
    super(rgb, true);
  }

  /** The look and feel's color of the name, or the default. */
  public static Color namedColor(String name, Color defaultColor) {
    Color color = UIManager.getColor(name);
    return color != null ? color : defaultColor;
  }

  public static Color foreground() {
    return namedColor("Label.foreground", Color.BLACK);
  }
}
