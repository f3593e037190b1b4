// Stands in for the host platform's typed key of user data and client properties.
package com.intellij.openapi.util

class Key<T> private constructor(private val name: String) {
  override fun toString() = name

  companion object {
    fun <T> create(name: String): Key<T> = Key(name)
  }
}
