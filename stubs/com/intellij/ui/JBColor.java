// Stands in for the host platform's theme colour: the first colour is the light theme's, the second the dark one's;
// this copy always uses the light theme.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public JBColor(int rgb, int darkRgb) {
    super(rgb, true);
  }
}
