// Stands in for the host platform's callback of an action that ends done or rejected.
package com.intellij.openapi.util

class ActionCallback {
  @Volatile
  private var state: Boolean? = null

  fun setDone() {
    state = true
  }

  fun setRejected() {
    state = false
  }

  companion object {
    @JvmField
    val DONE = ActionCallback().apply { setDone() }

    @JvmField
    val REJECTED = ActionCallback().apply { setRejected() }
  }
}
