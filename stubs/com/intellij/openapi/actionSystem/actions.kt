// Stands in for the host platform's actions: an action is updated and performed with an event that carries its
// context data and its presentation; a shortcut set registered on a component is kept with the action.
package com.intellij.openapi.actionSystem

import javax.swing.JComponent
import javax.swing.KeyStroke

enum class ActionUpdateThread { EDT }

class Presentation {
  var isEnabled: Boolean = true
}

class AnActionEvent(private val dataContext: DataContext, val presentation: Presentation = Presentation()) {
  fun <T> getData(key: DataKey<T>): T? = dataContext.getData(key)
}

class ShortcutSet(vararg val keyStrokes: KeyStroke)

object CommonShortcuts {
  @JvmField
  val ENTER = ShortcutSet(KeyStroke.getKeyStroke("ENTER"))

  @JvmField
  val ESCAPE = ShortcutSet(KeyStroke.getKeyStroke("ESCAPE"))
}

abstract class AnAction {
  var shortcutSet: ShortcutSet? = null
    private set
  var shortcutComponent: JComponent? = null
    private set

  abstract fun actionPerformed(e: AnActionEvent)

  open fun update(e: AnActionEvent) {}

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: JComponent?) {
    this.shortcutSet = shortcutSet
    shortcutComponent = component
  }
}
