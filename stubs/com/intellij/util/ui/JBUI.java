// Stands in for the host platform's UI sizes and borders, unscaled here.
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.Dimension;

public final class JBUI {
  public static Dimension size(int width, int height) {
    return new Dimension(width, height);
  }

  public static final class Borders {
    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }
  }
}
