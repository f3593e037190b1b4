// Stands in for the host platform's application UI helpers: the application icon is an empty square of the size
// asked for, scaled to the context; the fractional-metrics hint follows the IDE's setting.
package com.intellij.ui;

import com.intellij.ide.ui.UISettings;
import com.intellij.ui.scale.ScaleContext;
import com.jetbrains.rd.platform.codeWithMe.lux.ConversionsKt;
import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    int pixels = (int) Math.round(size * context.getScale());
    return new ImageIcon(new BufferedImage(pixels, pixels, BufferedImage.TYPE_INT_ARGB));
  }

  public static Object getAdjustedFractionalMetricsValue() {
    return ConversionsKt.fractionalMetricsAwtHint(UISettings.INSTANCE.getIdeFractionalMetrics());
  }

  public static void invokeOnEdt(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }
}
