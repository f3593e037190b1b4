// Stands in for the rd framework's reactive property: holds the value last set.
package com.jetbrains.rd.util.reactive

class Property<T>(var value: T) {
  fun set(newValue: T) {
    value = newValue
  }
}
