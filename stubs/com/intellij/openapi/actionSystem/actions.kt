// Stands in for the host platform's action helpers: the update thread, shortcut sets, the result of performing an
// action and the toolbar of action components.
package com.intellij.openapi.actionSystem

import java.awt.Component
import java.awt.Dimension
import javax.swing.KeyStroke

enum class ActionUpdateThread { EDT }

class ShortcutSet(vararg val keyStrokes: KeyStroke)

object CommonShortcuts {
  @JvmField
  val ENTER = ShortcutSet(KeyStroke.getKeyStroke("ENTER"))

  @JvmField
  val ESCAPE = ShortcutSet(KeyStroke.getKeyStroke("ESCAPE"))
}

class AnActionResult private constructor(private val performed: Boolean) {
  fun isPerformed(): Boolean = performed

  companion object {
    val PERFORMED = AnActionResult(true)
    val IGNORED = AnActionResult(false)
  }
}

/** A toolbar of action components; the host's toolbars implement it. */
interface ActionToolbar {
  fun updateActionsAsync()

  companion object {
    val DEFAULT_MINIMUM_BUTTON_SIZE = Dimension(22, 22)

    fun findToolbarBy(component: Component): ActionToolbar? =
      generateSequence(component) { it.parent }.filterIsInstance<ActionToolbar>().firstOrNull()
  }
}
