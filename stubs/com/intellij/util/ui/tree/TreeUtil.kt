// Stands in for the host platform's tree helpers.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import com.intellij.ui.tree.walk
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /** Swing's tree already binds its navigation keys; nothing more is added here. */
  @JvmStatic
  fun installActions(tree: JTree) {}

  @JvmStatic
  fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }

  /** Expands the way to the path where [visitor] stops; the promise fails when it stops nowhere. */
  @JvmStatic
  fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val promise = AsyncPromise<TreePath>()
    val path = tree.model.walk(visitor)
    if (path == null) {
      promise.setError(NoSuchElementException("The visitor stopped at no path"))
    }
    else {
      tree.makeVisible(path)
      promise.setResult(path)
    }
    return promise
  }
}
