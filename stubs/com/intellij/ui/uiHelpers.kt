// Stands in for the host platform's UI helpers: the new-UI switch and screens.
package com.intellij.ui

import java.awt.GraphicsEnvironment
import java.awt.Rectangle

object ExperimentalUI {
  fun isNewUI(): Boolean = System.getProperty("ide.experimental.ui", "true").toBoolean()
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
