// Stands in for the host platform's kinds of connection state.
package com.jetbrains.rd.platform.codeWithMe.comms.state

enum class ConnectionStateKind { Connecting, Connected, Disconnected }
