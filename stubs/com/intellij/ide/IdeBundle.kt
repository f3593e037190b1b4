// Stands in for the host platform's message bundle, which holds no texts here: a message is its key.
package com.intellij.ide

object IdeBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = key
}
