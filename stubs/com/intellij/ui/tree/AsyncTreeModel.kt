// Stands in for the host platform's tree model that loads the wrapped model in the background: here the wrapped
// model is read directly, and a visit ends at once.
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

class AsyncTreeModel(private val model: TreeModel, showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  /** Walks the model with [visitor]; the promise gives the path where it stopped, or null. */
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath?> =
    AsyncPromise<TreePath?>().apply { setResult(model.walk(visitor)) }
}
