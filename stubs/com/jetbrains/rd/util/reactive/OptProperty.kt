// Stands in for the rd framework's optional property (no value until the first set) and viewable list.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CopyOnWriteArrayList

class OptProperty<T : Any> {
  private val property = Property<T?>(null)

  val valueOrNull: T? get() = property.value

  fun set(newValue: T) = property.set(newValue)

  /** Hands each value, the current one first if there is one, to [handler] while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit) = property.advise(lifetime) { if (it != null) handler(it) }
}

fun <T : Any> OptProperty<T>.valueOrDefault(default: T): T = valueOrNull ?: default

/** Calls [handler] with the first value only. */
fun <T : Any> OptProperty<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) {
    once.terminate()
    handler(it)
  }
}

/** A list whose views see each element with a lifetime that ends when the element is removed. */
class ViewableList<T> {
  private val elements = CopyOnWriteArrayList<Pair<T, LifetimeDefinition>>()
  private val views = CopyOnWriteArrayList<(T, LifetimeDefinition) -> Unit>()

  fun add(element: T) {
    val elementLifetime = LifetimeDefinition()
    elements.add(element to elementLifetime)
    views.forEach { it(element, elementLifetime) }
  }

  fun remove(element: T) {
    val entry = elements.firstOrNull { it.first == element } ?: return
    elements.remove(entry)
    entry.second.terminate()
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit) {
    val view: (T, LifetimeDefinition) -> Unit = { element, elementLifetime ->
      val nested = lifetime.createNested()
      elementLifetime.onTermination { nested.terminate() }
      handler(nested, elements.indexOfFirst { it.first == element }, element)
    }
    views.add(view)
    lifetime.onTermination { views.remove(view) }
    elements.forEach { (element, elementLifetime) -> view(element, elementLifetime) }
  }
}
