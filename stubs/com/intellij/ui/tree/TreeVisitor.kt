// Stands in for the host platform's tree visitor: told each path from the root down, it says whether to stop there,
// go on into the children, or skip them.
package com.intellij.ui.tree

import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

fun interface TreeVisitor {
  fun visit(path: TreePath): Action

  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN }
}

/** Walks this model's nodes with [visitor]: the path where it stops, or null. */
internal fun TreeModel.walk(visitor: TreeVisitor): TreePath? {
  fun walk(path: TreePath): TreePath? = when (visitor.visit(path)) {
    TreeVisitor.Action.INTERRUPT -> path
    TreeVisitor.Action.SKIP_CHILDREN -> null
    TreeVisitor.Action.CONTINUE -> {
      val node = path.lastPathComponent
      (0 until getChildCount(node)).firstNotNullOfOrNull { walk(path.pathByAddingChild(getChild(node, it))) }
    }
  }
  return root?.let { walk(TreePath(it)) }
}
