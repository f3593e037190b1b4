package com.jetbrains.thinclient.ui

import com.jetbrains.thinclient.connection.ClientSessionHolder

internal object DisconnectHelper {
  /** Ends the running session, and with it its connections. */
  fun forceDisconnect() = ClientSessionHolder.session.lifetime.terminate()
}
