// Stands in for the host platform's listener that, when the selected node leaves the tree, selects its nearest
// ancestor still shown.
package com.intellij.ui.tree

import javax.swing.JTree
import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener

class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {
    val tree = event.source as? JTree ?: return
    val old = event.oldLeadSelectionPath ?: return
    if (tree.selectionCount > 0 || tree.getRowForPath(old) >= 0) return
    generateSequence(old.parentPath) { it.parentPath }.firstOrNull { tree.getRowForPath(it) >= 0 }
      ?.let { tree.selectionPath = it }
  }
}
