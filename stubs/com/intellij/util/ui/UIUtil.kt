// Stands in for the host platform's Swing helpers.
package com.intellij.util.ui

import com.intellij.util.containers.JBIterable
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Font
import javax.swing.SwingUtilities
import javax.swing.UIManager
import javax.swing.text.StyleContext

object UIUtil {
  class ComponentTraverser(private val root: Component) {
    /** [root] and every component inside it, each before its children. */
    fun preOrderDfsTraversal(): JBIterable<Component> = JBIterable(preOrder(root))

    private fun preOrder(component: Component): List<Component> =
      listOf(component) + (component as? Container)?.components.orEmpty().flatMap(::preOrder)
  }

  fun uiTraverser(root: Component) = ComponentTraverser(root)

  /** The font with the fallback fonts of its family for the characters it lacks. */
  fun getFontWithFallback(font: Font): Font =
    StyleContext.getDefaultStyleContext().getFont(font.family, font.style, font.size).deriveFont(font.size2D)

  fun invokeLaterIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }

  fun setCursor(component: Component, cursor: Cursor?) {
    component.cursor = cursor
  }

  fun layoutRecursively(component: Component) {
    if (component !is Container) return
    component.doLayout()
    component.components.forEach(::layoutRecursively)
  }

  fun toAlpha(color: Color, alpha: Int): Color = Color(color.red, color.green, color.blue, alpha)

  /** List colours come from the Swing look and feel. */
  @JvmStatic
  fun getListForeground(selected: Boolean, focused: Boolean): Color? =
    UIManager.getColor(if (selected) "List.selectionForeground" else "List.foreground")

  @JvmStatic
  fun getListBackground(selected: Boolean, focused: Boolean): Color? =
    UIManager.getColor(if (selected) "List.selectionBackground" else "List.background")

  @JvmStatic
  fun getListBackground(): Color? = getListBackground(false, false)
}
