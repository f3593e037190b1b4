// Stands in for the generated protocol models of remote (lux) panels: their geometry, cursor, visibility, the
// graphics the backend paints into them and the local components placed in them.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableList
import java.awt.RenderingHints
import java.awt.image.BufferedImage

/**
 * Values set on these properties stay in this process; unlike a generated rd model, the panel is
 * never bound to a protocol, so nothing reaches the other side.
 */
open class LxPanel(val rdid: Long, val location: String, val layoutSource: LuxLayoutSource) {
  val minimumSize = OptProperty<LxSize>()
  val maximumSize = OptProperty<LxSize>()
  val preferredSize = OptProperty<LxSize>()
  val size = OptProperty<LxSize>()
  val position = OptProperty<LxPoint>()
  val cursor = OptProperty<LxCursor>()
  val visible = OptProperty<Boolean>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val graphics = LxGraphics()
  val localComponents = ViewableList<LxLocalComponent>()
  val requestRepaint = RdCall<Unit, Unit>()

  override fun toString() = "${javaClass.simpleName}($location)"
}

open class LxWindow(rdid: Long, location: String, layoutSource: LuxLayoutSource) : LxPanel(rdid, location, layoutSource)

open class LxLocalComponent(val location: String) {
  val bounds = OptProperty<LxRectangle>()
  val visible = OptProperty<Boolean>()
}

enum class LuxLayoutSource { Frontend, Backend }

/** The latest frame the backend painted for a panel. */
class LxGraphics {
  val frame = OptProperty<BufferedImage>()
}

data class LxSize(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRectangle(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val bounds: LxRectangle, val scaleX: Double, val scaleY: Double)

enum class LxTextAntialiasing(val awtHint: Any) {
  Default(RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT),
  Off(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF),
  On(RenderingHints.VALUE_TEXT_ANTIALIAS_ON),
  Gasp(RenderingHints.VALUE_TEXT_ANTIALIAS_GASP),
  LcdHrgb(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB),
  LcdHbgr(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR),
  LcdVrgb(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB),
  LcdVbgr(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR),
}
