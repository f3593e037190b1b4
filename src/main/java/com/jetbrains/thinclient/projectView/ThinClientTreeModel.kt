package com.jetbrains.thinclient.projectView

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

internal val LOG: Logger = logger<ThinClientProjectViewPane>()

/** The project tree as the backend has sent it so far; a node whose children have not come shows none. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = ThinClientProjectViewNode(null)
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  private fun children(parent: Any): List<ThinClientProjectViewNode> =
    synchronized(binding.model.children) { binding.model.children[(parent as ThinClientProjectViewNode).id] }
      .orEmpty().map { ThinClientProjectViewNode(it) }

  override fun getRoot(): Any = root

  override fun getChild(parent: Any, index: Int): Any = children(parent)[index]

  override fun getChildCount(parent: Any): Int = children(parent).size

  override fun isLeaf(node: Any): Boolean = getChildCount(node) == 0

  override fun getIndexOfChild(parent: Any?, child: Any?): Int = if (parent == null) -1 else children(parent).indexOf(child)

  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}

  override fun addTreeModelListener(listener: TreeModelListener) {
    listeners += listener
  }

  override fun removeTreeModelListener(listener: TreeModelListener) {
    listeners -= listener
  }

  /** Reads the whole tree again. */
  fun invalidate() {
    refresh(listOf(TreePath(root)), true)
  }

  /** Shows the nodes at [paths] again, with their subtrees when [structure] is set. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }

  /** Runs [action] on the event-dispatch thread, now if already there. */
  fun runOrInvokeLater(action: () -> Unit) {
    if (SwingUtilities.isEventDispatchThread()) action() else SwingUtilities.invokeLater(action)
  }
}
