package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import java.awt.Color
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JLabel

/** The icon of the host-label widget; its mouse events also go to the widget, so that hovering it hovers the widget. */
open class IconLabel(private val owner: HostLabelDropdown, icon: Icon) : JLabel(icon) {
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    owner.fixHoveringOnMainToolbar(e)
  }
}

/** The host name of the host-label widget; its mouse events also go to the widget. */
open class HostLabel(private val owner: HostLabelDropdown) : JLabel() {
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    owner.fixHoveringOnMainToolbar(e)
  }
}

/** The session status of the host-label widget, in its color. */
open class StatusLabel : JLabel() {
  fun updateStatus(status: String, color: Color) {
    text = status
    foreground = color
  }
}
