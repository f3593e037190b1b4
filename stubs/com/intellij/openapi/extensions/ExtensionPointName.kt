// Stands in for the host platform's extension points: the extensions registered for a point, in their order.
package com.intellij.openapi.extensions

import java.util.concurrent.CopyOnWriteArrayList

class ExtensionPointName<T : Any>(val name: String) {
  private val extensions = CopyOnWriteArrayList<T>()

  val extensionList: List<T> get() = extensions

  fun registerExtension(extension: T) {
    extensions.add(extension)
  }
}
