// Stands in for the host platform's disposer: it keeps each disposable's children and disposes them, newest first,
// before their parent.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.IdentityHashMap

object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()

  @JvmStatic
  fun newDisposable(): Disposable = Disposable {}

  @JvmStatic
  fun register(parent: Disposable, child: Disposable) {
    synchronized(children) { children.getOrPut(parent) { ArrayList() } += child }
  }

  @JvmStatic
  fun dispose(disposable: Disposable) {
    synchronized(children) { children.remove(disposable) }.orEmpty().asReversed().forEach(::dispose)
    disposable.dispose()
  }
}
