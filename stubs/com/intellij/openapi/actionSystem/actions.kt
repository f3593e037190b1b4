// Stands in for the host platform's actions: an action, the presentation it is shown with, the event that performs
// it, its toolbar and the data context of a component.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.util.Key
import java.awt.Component
import java.awt.Dimension
import java.awt.event.InputEvent
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport
import javax.swing.Icon

interface DataContext

abstract class AnAction {
  abstract fun actionPerformed(e: AnActionEvent)
}

enum class ActionUiKind { TOOLBAR }

class Presentation {
  private val changes = PropertyChangeSupport(this)
  private val clientProperties = HashMap<Key<*>, Any?>()

  var text: String? = null
    set(value) = changes.firePropertyChange("text", field.also { field = value }, value)

  var description: String? = null
    set(value) = changes.firePropertyChange("description", field.also { field = value }, value)

  var icon: Icon? = null
    set(value) = changes.firePropertyChange("icon", field.also { field = value }, value)

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?

  fun <T> putClientProperty(key: Key<T>, value: T?) =
    changes.firePropertyChange(key.toString(), clientProperties.put(key, value), value)

  fun addPropertyChangeListener(listener: PropertyChangeListener) = changes.addPropertyChangeListener(listener)
}

class AnActionEvent(
  private val dataContext: DataContext,
  val presentation: Presentation,
  val place: String,
  val uiKind: ActionUiKind,
  private val inputEvent: InputEvent?,
  val actionManager: ActionManager,
) {
  fun getDataContext(): DataContext = dataContext

  fun getInputEvent(): InputEvent? = inputEvent

  companion object {
    fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind, event: InputEvent?) =
      AnActionEvent(dataContext, presentation ?: Presentation(), place, uiKind, event, ActionManager.getInstance())
  }
}

abstract class ActionManager {
  companion object {
    private val instance: ActionManager = ActionManagerEx()

    fun getInstance(): ActionManager = instance
  }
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
