package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.Lifetime

/** Starts a connection: the ports to try, those given or else the one of the connection's address. */
internal class ConnectionStarter private constructor(private val ports: List<Int>) {
  fun getPorts(): List<Int> = ports

  companion object {
    fun start(lifetime: Lifetime, info: ConnectionInfo, ports: List<Int>?): ConnectionStarter =
      ConnectionStarter(ports ?: listOfNotNull(info.uri?.port?.takeIf { it >= 0 }))
  }
}
