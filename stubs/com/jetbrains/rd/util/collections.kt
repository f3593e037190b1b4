// Stands in for the host platform's rd framework collection helpers.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Puts [value] under [key] for as long as [lifetime] lives. */
fun <K, V> MutableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  put(key, value)
  lifetime.onTermination { remove(key, value) }
}

/** Adds [value] for as long as [lifetime] is alive; the value must not be there yet. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "$value is already added" }
  lifetime.bracketIfAlive({ add(value) }, { remove(value) })
}
