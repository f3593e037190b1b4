// Stands in for the host platform's popup-menu handler: installed on a component, it keeps the action group and
// place of the component's popup menu.
package com.intellij.ui

import java.awt.event.MouseAdapter
import javax.swing.JComponent

class PopupHandler(val groupId: String, val place: String) : MouseAdapter() {
  companion object {
    @JvmStatic
    fun installPopupMenu(component: JComponent, groupId: String, place: String): PopupHandler =
      PopupHandler(groupId, place).also { component.addMouseListener(it) }
  }
}
