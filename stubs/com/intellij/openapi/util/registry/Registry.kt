// Stands in for the host platform's registry of advanced settings: a key is on when its system property is true.
package com.intellij.openapi.util.registry

object Registry {
  @JvmStatic
  fun `is`(key: String): Boolean = java.lang.Boolean.getBoolean(key)
}
