// Stands in for the host platform's scale context: the scale of the component's screen.
package com.intellij.ui.scale;

import java.awt.Component;
import java.awt.GraphicsConfiguration;

public final class ScaleContext {
  private final double scale;

  private ScaleContext(double scale) {
    this.scale = scale;
  }

  public static ScaleContext create() {
    return create(null);
  }

  public static ScaleContext create(Component component) {
    GraphicsConfiguration gc = component != null ? component.getGraphicsConfiguration() : null;
    return new ScaleContext(gc != null ? gc.getDefaultTransform().getScaleX() : 1.0);
  }

  public double getScale() {
    return scale;
  }
}
