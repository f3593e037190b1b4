// Stands in for the host platform's theme colour: the first colour is the light theme's, the second the dark one's;
// this copy always uses the light theme. Named and theme colours are the look and feel's.
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

public class JBColor extends Color {
  public static final Color MAGENTA = Color.MAGENTA;
  public static final JBColor GRAY = new JBColor(Color.GRAY, Color.GRAY);
  public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);
  public static final Color PanelBackground = namedColor("Panel.background", Color.WHITE);

  public JBColor(int rgb, int darkRgb) {
    super(rgb, true);
  }

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  /** The look and feel's color of the name, or the default. */
  public static JBColor namedColor(String name, Color defaultColor) {
    Color color = UIManager.getColor(name);
    return color != null ? new JBColor(color, color) : new JBColor(defaultColor, defaultColor);
  }

  public static Color foreground() {
    return namedColor("Label.foreground", Color.BLACK);
  }

  public static Color background() {
    return namedColor("Panel.background", Color.WHITE);
  }

  public static Color border() {
    return namedColor("Separator.foreground", Color.GRAY);
  }
}
