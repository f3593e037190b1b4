package com.jetbrains.thinclient.lux.swing

import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JPanel

/** A panel whose content the backend paints; its [adapter] joins it to the panel's model. */
open class LuxFrontendPanel(val luxId: String) : JPanel(null) {
  var adapter: LuxFrontendPanelAdapter? = null

  override fun paintComponent(g: Graphics) {
    adapter?.paintComponent(g) ?: super.paintComponent(g)
  }

  /** Told of each value the panel's adapter receives from the backend or sends to it. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)
    fun signalSent(name: String, value: Any?)
  }
}
