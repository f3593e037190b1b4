// Stands in for the host platform's client handshake over a started wire connection.
package com.intellij.platform.split.connection.wire.handshake

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.wire.WireState
import com.intellij.platform.split.connection.wire.transport.socket.SocketConnection

object WireStateUnavailable : WireState

object WireStateWaiting : WireState

object ClientHandshake {
  /** The state the wire waits in for the client, or null when the connection is closed already. */
  fun establish(clientId: ClientId, flow: String?, connection: SocketConnection): WireState? =
    if (connection.handle.isOpen) WireStateWaiting else null
}
