// Stands in for the rd framework's reactive property: holds the value last set and hands each new value to the
// handlers advised so far.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class Property<T>(value: T) {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  var value: T = value
    set(newValue) {
      field = newValue
      handlers.forEach { it(newValue) }
    }

  fun set(newValue: T) {
    value = newValue
  }

  /** Hands the current value to [handler] at once, and each later one while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
    handler(value)
  }
}
