// Stands in for the host platform's help tooltip, shown here as the component's plain tooltip.
package com.intellij.ide

import javax.swing.JComponent
import javax.swing.ToolTipManager

class HelpTooltip {
  private var description: String? = null

  fun setDescription(description: String?): HelpTooltip = apply { this.description = description }

  fun installOn(component: JComponent) {
    component.toolTipText = description
  }

  companion object {
    fun dispose(component: JComponent) {
      component.toolTipText = null
    }

    /** Hides the tooltip shown now, by turning tooltips off and back on. */
    fun hide(component: JComponent) {
      val manager = ToolTipManager.sharedInstance()
      val enabled = manager.isEnabled
      manager.isEnabled = false
      manager.isEnabled = enabled
    }
  }
}
