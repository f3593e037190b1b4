// Stands in for the host platform's theme-aware color: the light color, with the dark one kept beside it; named and
// theme colors come from the Swing look and feel.
package com.intellij.ui;

import java.awt.Color;

import javax.swing.UIManager;

public class JBColor extends Color {
  public static final JBColor GRAY = new JBColor(Color.GRAY, Color.GRAY);
  public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);
  private final Color darkColor;

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
    darkColor = dark;
  }

  public static JBColor namedColor(String propertyName, Color defaultColor) {
    Color color = UIManager.getColor(propertyName);
    return color != null ? new JBColor(color, color) : new JBColor(defaultColor, defaultColor);
  }

  public static Color background() {
    return UIManager.getColor("Panel.background");
  }

  public static Color border() {
    return UIManager.getColor("Separator.foreground");
  }
}
