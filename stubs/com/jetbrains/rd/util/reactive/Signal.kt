// Stands in for the rd framework's signal: each fired value goes to every handler advised so far.
package com.jetbrains.rd.util.reactive

import java.util.concurrent.CopyOnWriteArrayList

class Signal<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  fun advise(handler: (T) -> Unit) {
    handlers.add(handler)
  }

  fun fire(value: T) {
    handlers.forEach { it(value) }
  }
}

fun Signal<Unit>.fire() = fire(Unit)
