// Stands in for the host platform's registry of advanced settings: a value is the one set, else the system property
// of its key; each change goes to the value's listeners.
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.awt.Color
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue)
}

class RegistryValue internal constructor(val key: String) {
  private val listeners = CopyOnWriteArrayList<RegistryValueListener>()

  @Volatile
  var value: String? = System.getProperty(key)
    private set

  fun setValue(newValue: String) {
    value = newValue
    listeners.forEach { it.afterValueChanged(this) }
  }

  fun asBoolean(): Boolean = value.toBoolean()

  fun asInteger(): Int = value?.trim()?.toInt() ?: 0

  /** The color written as `r,g,b` or as a hexadecimal number, or [default] when none is set. */
  fun asColor(default: Color?): Color? {
    val text = value?.trim() ?: return default
    val parts = text.split(',').map { it.trim().toInt() }
    return if (parts.size == 3) Color(parts[0], parts[1], parts[2]) else Color.decode(text)
  }

  fun addListener(listener: RegistryValueListener, parentDisposable: Disposable) {
    listeners.add(listener)
    Disposer.register(parentDisposable) { listeners.remove(listener) }
  }
}

object Registry {
  private val values = ConcurrentHashMap<String, RegistryValue>()

  fun get(key: String): RegistryValue = values.computeIfAbsent(key, ::RegistryValue)

  @JvmStatic
  fun `is`(key: String): Boolean = get(key).asBoolean()

  fun `is`(key: String, defaultValue: Boolean): Boolean = get(key).value?.toBoolean() ?: defaultValue

  fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (get(key).value?.trim()?.toIntOrNull() ?: defaultValue).coerceIn(minValue, maxValue)
}
