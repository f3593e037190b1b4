// Stands in for the host platform's dark-theme colors.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color RED = Color.RED;

  private DarculaColors() {
  }
}
