// Stands in for the host platform's UI helpers: the new-UI switch, named colors and screens.
package com.intellij.ui

import com.intellij.ide.ui.UISettings
import java.awt.Color
import java.awt.GraphicsEnvironment
import java.awt.Rectangle
import javax.swing.SwingUtilities
import javax.swing.UIManager

object ExperimentalUI {
  fun isNewUI(): Boolean = System.getProperty("ide.experimental.ui", "true").toBoolean()
}

open class JBColor(rgb: Int) : Color(rgb) {
  companion object {
    val MAGENTA: Color = Color.MAGENTA
    val PanelBackground: Color get() = namedColor("Panel.background", Color.WHITE)

    /** The look and feel's color of [name], or [default]. */
    fun namedColor(name: String, default: Color): Color = UIManager.getColor(name) ?: default

    fun foreground(): Color = namedColor("Label.foreground", Color.BLACK)
  }
}

object AppUIUtil {
  fun getAdjustedFractionalMetricsValue(): Any = UISettings.fractionalMetricsHint(UISettings.ideFractionalMetrics)

  fun invokeOnEdt(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }
}

object ScreenUtil {
  /** Moves and shrinks [bounds] into the usable area of the screens. */
  fun fitToScreen(bounds: Rectangle) {
    val screen = GraphicsEnvironment.getLocalGraphicsEnvironment().maximumWindowBounds
    bounds.width = minOf(bounds.width, screen.width)
    bounds.height = minOf(bounds.height, screen.height)
    bounds.x = bounds.x.coerceIn(screen.x, screen.x + screen.width - bounds.width)
    bounds.y = bounds.y.coerceIn(screen.y, screen.y + screen.height - bounds.height)
  }
}
