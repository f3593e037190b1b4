// Stands in for the host platform's wire: the states a frontend's wire goes through, and its transport.
package com.intellij.platform.split.connection.wire

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.wire.transport.socket.SocketConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface WireState

object WireStateDisconnected : WireState

object WireStateConnected : WireState

object WireStateLinking : WireState

object WireStateLinked : WireState

class WireStateFailure(val reason: String) : WireState

/** The transport of a client's wire: the connection it was handed last, and its state. */
class WireTransport(val id: ClientId, val name: String, val remoteName: String) {
  private val state = MutableStateFlow<WireState>(WireStateDisconnected)
  val wireState: StateFlow<WireState> = state
  var connection: SocketConnection? = null
    private set

  fun connect(connection: SocketConnection) {
    this.connection = connection
    state.value = WireStateConnected
  }

  fun circuitBreaker() {
    if (connection?.handle?.isOpen != true) state.value = WireStateDisconnected
  }
}
