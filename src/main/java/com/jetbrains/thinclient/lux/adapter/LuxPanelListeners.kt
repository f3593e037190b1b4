package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Window
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener
import javax.swing.SwingUtilities

private fun LuxFrontendPanel.updatePositionIfShowing() {
  if (isShowing) adapter?.updatePositionForModel()
}

/** Sends the panel's size and position to its model when the panel is resized or moved. */
internal class LuxPanelResizeListener(private val panel: LuxFrontendPanel) : ComponentAdapter() {
  override fun componentResized(e: ComponentEvent) {
    panel.adapter?.updateSizeForModel()
  }

  override fun componentMoved(e: ComponentEvent) = panel.updatePositionIfShowing()
}

/** Sends the panel's position to its model when the window it is in moves, following it into each new window. */
internal class LuxPanelParentListener(lifetime: Lifetime, private val panel: LuxFrontendPanel) : HierarchyListener {
  private var window: Window? = null
  private val windowListener = object : ComponentAdapter() {
    override fun componentMoved(e: ComponentEvent) = panel.updatePositionIfShowing()
  }

  init {
    lifetime.onTermination { window?.removeComponentListener(windowListener) }
  }

  override fun hierarchyChanged(e: HierarchyEvent) {
    if (e.changeFlags and HierarchyEvent.PARENT_CHANGED.toLong() == 0L) return
    val newWindow = SwingUtilities.getWindowAncestor(panel)
    if (newWindow == window) return
    window?.removeComponentListener(windowListener)
    window = newWindow
    newWindow?.addComponentListener(windowListener)
    panel.updatePositionIfShowing()
  }
}
