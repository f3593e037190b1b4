package com.intellij.platform.split.connection.F

import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The frontend's connection service: the server it is pointed at, its two flags, and the scope its work runs in. */
class r(private val scope: CoroutineScope) {
  @Volatile private var serverUri: URI? = null
  @Volatile private var f = false
  @Volatile private var y = false

  fun F(uri: URI) {
    serverUri = uri
  }

  fun F(): CoroutineScope = scope

  fun F(value: Boolean) {
    f = value
  }

  fun Y(value: Boolean) {
    y = value
  }

  /** The single instance. */
  object F {
    private val instance = r(CoroutineScope(SupervisorJob() + Dispatchers.Default))

    fun F(): r = instance
  }
}
