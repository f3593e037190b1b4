/*
 * Collects a flow of O values, passing each through C.F to the hub's fetcher and then reporting it
 * to the connection manager.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.F.Y.C
import com.intellij.platform.split.connection.Y.O
import com.jetbrains.thinclient.session.ConnectionStateHub
import kotlinx.coroutines.flow.FlowCollector

private class ConnectionStateCollector<T>(private val listener: ClientConnectionManager) :
  FlowCollector<O> {
  override suspend fun emit(value: O) {
    val connectionKind = C.F(value)
    ConnectionStateHub.fetcher.fetch(connectionKind)

    // The listener is notified only after fetch returns.
    listener.onWireStateChanged(value)
  }
}
