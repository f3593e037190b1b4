package com.jetbrains.thinclient.connection2

/** What a link leads to. */
interface Connectable {
  val displayName: String

  /** Connects; what leads to no host has nothing to connect. */
  suspend fun connect() {}
}
