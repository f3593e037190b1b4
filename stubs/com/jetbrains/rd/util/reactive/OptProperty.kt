// Stands in for the host platform's rd framework optional property: it has no value until one is set, and tells
// each handler advised for a living lifetime of the value once there is one, and of each change.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class OptProperty<T : Any> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  @Volatile
  var valueOrNull: T? = null
    private set

  fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    handlers.forEach { it(newValue) }
  }

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
    valueOrNull?.let(handler)
  }
}

/** Calls [handler] with the first value only. */
fun <T : Any> OptProperty<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) {
    once.terminate()
    handler(it)
  }
}
