// Stands in for the host platform's background of main-toolbar widgets: darker while pressed, lighter while hovered.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color {
  val background = component.parent?.background ?: component.background ?: Color.GRAY
  return if (state == ActionButtonComponent.PUSHED) background.darker() else background.brighter()
}
