// Stands in for the host platform's action manager and the look of action buttons.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.AnActionResult
import java.awt.Graphics
import javax.swing.JComponent

class ActionManagerEx : ActionManager() {
  /** Performs [action] through [performRunnable]; an action that throws is reported as not performed. */
  fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable): AnActionResult =
    try {
      performRunnable.run()
      AnActionResult.PERFORMED
    }
    catch (e: RuntimeException) {
      System.err.println("Action $action failed in ${event.place}: $e")
      AnActionResult.IGNORED
    }
}

open class ActionButtonLook {
  /** Fills a pressed or hovered button with its background. */
  open fun paintBackground(g: Graphics, component: JComponent) {
    if (component is ActionButtonComponent && component.popState == ActionButtonComponent.NORMAL) return
    g.color = component.background
    g.fillRect(0, 0, component.width, component.height)
  }

  open fun updateUI() {}

  companion object {
    val SYSTEM_LOOK = ActionButtonLook()
  }
}
