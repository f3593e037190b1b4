// Stands in for the host platform's drag and drop: sources and targets registered on components, the object a drag
// carries, and the manager that keeps the registrations.
package com.intellij.ide.dnd

import java.awt.Point
import java.awt.datatransfer.Transferable
import java.awt.dnd.DragSourceDropEvent
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

enum class DnDAction

class DnDDragStartBean(val attachedObject: Any)

interface DnDEvent {
  val attachedObject: Any?
}

interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean

  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?

  fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {}
}

interface DnDTarget

interface DnDNativeTarget : DnDTarget {
  /** What a drag from outside the IDE carries. */
  class EventInfo(val transferable: Transferable)
}

class DnDManager {
  private val sources = ConcurrentHashMap<JComponent, DnDSource>()
  private val targets = ConcurrentHashMap<JComponent, DnDTarget>()

  fun registerSource(source: DnDSource, component: JComponent) {
    sources[component] = source
  }

  fun registerTarget(target: DnDTarget, component: JComponent) {
    targets[component] = target
  }

  companion object {
    private val instance = DnDManager()

    @JvmStatic
    fun getInstance(): DnDManager = instance
  }
}
