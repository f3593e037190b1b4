// Stands in for the host platform's conversions between AWT values and the lux protocol models.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxRectangle
import com.jetbrains.rd.ide.model.LxSize
import com.jetbrains.rd.ide.model.LxTextAntialiasing
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.RenderingHints

fun Dimension.toLx() = LxSize(width, height)
fun LxSize.fromLx() = Dimension(width, height)
fun Point.toLx() = LxPoint(x, y)
fun LxRectangle.fromLx() = Rectangle(x, y, width, height)
fun Rectangle.toLx() = LxRectangle(x, y, width, height)
fun LxCursor.fromLx(): Cursor = Cursor.getPredefinedCursor(type)

fun Any?.textAntiAliasingHintToLx(): LxTextAntialiasing =
  LxTextAntialiasing.entries.firstOrNull { it.awtHint == this } ?: LxTextAntialiasing.Default

fun LxTextAntialiasing.toAwtHint(): Any = awtHint

fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
