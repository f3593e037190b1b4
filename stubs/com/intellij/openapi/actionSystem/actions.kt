// Stands in for the host platform's action helpers: the update thread and shortcut sets.
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

enum class ActionUpdateThread { EDT }

class ShortcutSet(vararg val keyStrokes: KeyStroke)

object CommonShortcuts {
  @JvmField
  val ENTER = ShortcutSet(KeyStroke.getKeyStroke("ENTER"))

  @JvmField
  val ESCAPE = ShortcutSet(KeyStroke.getKeyStroke("ESCAPE"))
}
