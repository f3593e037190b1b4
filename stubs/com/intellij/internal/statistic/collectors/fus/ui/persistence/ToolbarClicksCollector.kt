// Stands in for the host platform's usage statistics of toolbar clicks: it counts the clicks of each action per place.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.InputEvent
import java.util.concurrent.ConcurrentHashMap

object ToolbarClicksCollector {
  val clicks = ConcurrentHashMap<String, Int>()

  fun record(action: AnAction, place: String, event: InputEvent, dataContext: DataContext) {
    clicks.merge("${action.javaClass.name}@$place", 1, Int::plus)
  }
}
