package com.jetbrains.thinclient.session

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind

/**
 * The frontend's connection state: the kind mapped from the last wire state, or set by the reconnect loop. The hub is
 * its own fetcher, state holder and state.
 */
internal class ConnectionStateHub private constructor() {
  @Volatile
  private var kind: ConnectionStateKind? = null

  fun fetch(kind: ConnectionStateKind) {
    this.kind = kind
  }

  fun setState(kind: ConnectionStateKind) = fetch(kind)

  fun getStateHolder(): ConnectionStateHub = this

  fun getConnectionState(): ConnectionStateHub = this

  fun F(): ConnectionStateKind? = kind

  companion object {
    val instance = ConnectionStateHub()
    val fetcher: ConnectionStateHub
      get() = instance
  }
}
