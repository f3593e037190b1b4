package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import kotlin.math.ceil

/** Listens to a renderer of a remote panel. */
interface LuxRendererListener

/**
 * Paints the frames the backend draws for a remote panel: each frame goes into a bitmap of the panel's size on its
 * screen, which is painted into the panel.
 */
class LuxRenderer(lifetime: Lifetime, private val panel: JComponent, private val graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  @Volatile
  private var bitmap: BufferedImage? = null

  val bitmapSizeInBytes: Long
    get() = bitmap?.let { it.width.toLong() * it.height * 4 } ?: 0

  init {
    graphics.frame.advise(lifetime) { updateRenderer() }
  }

  /** Draws the latest frame into a bitmap of the panel's current size and scale, and repaints the panel. */
  fun updateRenderer() {
    val scale = panel.graphicsConfiguration?.defaultTransform?.scaleX ?: 1.0
    val width = ceil(panel.width * scale).toInt()
    val height = ceil(panel.height * scale).toInt()
    if (width <= 0 || height <= 0) {
      bitmap = null
      return
    }
    val target = bitmap?.takeIf { it.width == width && it.height == height } ?: BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE)
    graphics.frame.valueOrNull?.let { frame ->
      val g = target.createGraphics()
      try {
        g.drawImage(frame, 0, 0, width, height, null)
      }
      finally {
        g.dispose()
      }
    }
    bitmap = target
    panel.repaint()
  }

  fun draw(g: Graphics2D) {
    val image = bitmap ?: return
    g.drawImage(image, 0, 0, panel.width, panel.height, null)
  }
}
