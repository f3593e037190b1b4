// Stands in for the host platform's bridges between lifetimes and disposables.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A disposable that the disposer disposes when this lifetime ends. */
fun Lifetime.createNestedDisposable(): Disposable = Disposable {}.also { onTermination { Disposer.dispose(it) } }

/** A lifetime that ends when this disposable is disposed. */
fun Disposable.defineNestedLifetime(): LifetimeDefinition =
  LifetimeDefinition().also { Disposer.register(this, Disposable(it::terminate)) }
