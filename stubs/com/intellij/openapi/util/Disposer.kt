// Stands in for the host platform's tree of disposables: disposing one disposes its children first, the latest first.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.IdentityHashMap

object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()

  fun newDisposable(): Disposable = Disposable {}

  @Synchronized
  fun register(parent: Disposable, child: Disposable) {
    children.getOrPut(parent) { mutableListOf() }.add(child)
  }

  fun dispose(disposable: Disposable) {
    val ownChildren = synchronized(this) { children.remove(disposable) }
    ownChildren?.asReversed()?.forEach(::dispose)
    disposable.dispose()
  }
}
