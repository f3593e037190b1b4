// Stands in for the host platform's merging queue: updates queued within one time span run together on the event
// dispatch thread, a later update eating the earlier ones it can.
package com.intellij.util.ui.update

import javax.swing.JComponent
import javax.swing.Timer

abstract class Update(private val identity: Any) : Runnable {
  open fun canEat(update: Update): Boolean = false

  override fun equals(other: Any?) = other is Update && other.javaClass == javaClass && other.identity == identity

  override fun hashCode() = identity.hashCode()
}

class MergingUpdateQueue(
  private val name: String,
  mergingTimeSpan: Int,
  private val isActive: Boolean,
  private val modalityStateComponent: JComponent?,
) {
  private val pending = LinkedHashSet<Update>()
  private val timer = Timer(mergingTimeSpan) { flush() }.apply { isRepeats = false }

  fun setMergingTimeSpan(timeSpan: Int) {
    timer.initialDelay = timeSpan
  }

  fun queue(update: Update) {
    synchronized(pending) {
      pending.removeIf { update == it || update.canEat(it) }
      pending.add(update)
    }
    if (isActive) timer.restart()
  }

  private fun flush() {
    val updates = synchronized(pending) { pending.toList().also { pending.clear() } }
    updates.forEach { it.run() }
  }

  override fun toString() = "MergingUpdateQueue($name)"

  companion object {
    val ANY_COMPONENT: JComponent? = null
  }
}
