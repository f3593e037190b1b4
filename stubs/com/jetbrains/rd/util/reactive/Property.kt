// Stands in for the host platform's rd framework reactive property: holds the value last set and tells each handler
// advised for a living lifetime of the value now and of each change.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class Property<T>(value: T) {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  var value: T = value
    set(newValue) {
      if (field == newValue) return
      field = newValue
      handlers.forEach { it(newValue) }
    }

  fun set(newValue: T) {
    value = newValue
  }

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
    handler(value)
  }
}
