// Stands in for the host platform's theme values: the look and feel's, or none.
package com.intellij.util.ui

import java.awt.Insets
import javax.swing.BorderFactory
import javax.swing.UIManager
import javax.swing.border.Border

class JBValue(private val value: Float) {
  fun getFloat(): Float = value
}

object JBUI {
  object Borders {
    fun emptyTop(top: Int): Border = BorderFactory.createEmptyBorder(top, 0, 0, 0)
  }

  object CurrentTheme {
    object MainToolbar {
      object Dropdown {
        fun borderInsets(): Insets = UIManager.getInsets("MainToolbar.Dropdown.borderInsets") ?: Insets(0, 0, 0, 0)
      }

      object Button {
        fun hoverArc(): JBValue = JBValue(UIManager.getInt("MainToolbar.Button.hoverArc").toFloat())
      }
    }
  }
}
