// Stands in for the host platform's socket transport: it connects to the first of its ports that accepts.
package com.intellij.platform.split.connection.wire.transport.socket

import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.SocketChannel

class SocketConnection(val name: String, val handle: SocketChannel)

class StartHandle(lifetime: Lifetime) {
  private var ports: List<Int> = emptyList()

  fun setPorts(ports: List<Int>) {
    this.ports = ports
  }

  fun start(lifetime: Lifetime): SocketConnection {
    var failure: IOException? = null
    for (port in ports) {
      try {
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), port)
        val channel = SocketChannel.open(address)
        lifetime.onTermination { channel.close() }
        return SocketConnection("$address", channel)
      }
      catch (e: IOException) {
        failure = e
      }
    }
    throw failure ?: IOException("No port to connect to")
  }
}
