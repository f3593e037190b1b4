/*
 * Collects the ancestors of [id] once from the model's parent lists, then guides a tree walk:
 * ancestors are opened, the children of other nodes are skipped, and [id] stops the walk.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath

/** Finds the node [id] in the project tree, going down only through its ancestors. */
class ThinClientTreeVisitor(model: RdProjectViewPaneModel, private val id: Int) : TreeVisitor {
  private val ancestors = HashSet<Int>().apply {
    val parents = synchronized(model.children) {
      // Child-to-parent map; a child listed twice keeps its last parent.
      model.children.flatMap { (parent, children) -> children.map { it.id to parent } }.toMap()
    }
    var current = parents[id]
    // A repeated id makes add return false, so a cycle ends the climb.
    while (current != null && add(current)) current = parents[current]
  }

  override fun visit(path: TreePath): TreeVisitor.Action {
    val nodeId = (path.lastPathComponent as? ThinClientProjectViewNode)?.id ?: return TreeVisitor.Action.CONTINUE
    return when (nodeId) {
      id -> TreeVisitor.Action.INTERRUPT
      in ancestors -> TreeVisitor.Action.CONTINUE
      else -> TreeVisitor.Action.SKIP_CHILDREN
    }
  }
}
