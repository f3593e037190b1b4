// Stands in for the host platform's appearance settings: antialiasing, fractional metrics and help tooltips, and
// the topic of look-and-feel changes.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import java.awt.RenderingHints

enum class AntialiasingType(private val hint: Any) {
  SUBPIXEL(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB),
  GREYSCALE(RenderingHints.VALUE_TEXT_ANTIALIAS_ON),
  OFF(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

  companion object {
    fun getKeyForCurrentScope(inEditor: Boolean): Any? =
      (if (inEditor) UISettings.editorAntialiasing else UISettings.ideAntialiasing).hint
  }
}

fun interface LafManagerListener {
  fun lookAndFeelChanged()

  companion object {
    val TOPIC = Topic(LafManagerListener::class.java)
  }
}

/**
 * The settings live only in memory here, while the platform's UISettings persists them.
 */
object UISettings {
  @Volatile
  var ideAntialiasing = AntialiasingType.GREYSCALE

  @Volatile
  var editorAntialiasing = AntialiasingType.GREYSCALE

  @Volatile
  var ideFractionalMetrics = false

  @Volatile
  var editorFractionalMetrics = false

  @Volatile
  var ideHelpTooltipEnabled = true

  fun getEditorFractionalMetricsHint(): Any = editorFractionalMetrics.fractionalMetricsAwtHint()

  fun isIdeHelpTooltipEnabled(): Boolean = ideHelpTooltipEnabled
}
