/*
 * Translates a wire state into the ConnectionStateKind the frontend shows: two states count as
 * connected, two as connecting, and every other state as disconnected.
 */
package com.intellij.platform.split.connection.F.Y

import com.intellij.platform.split.connection.Y.O
import com.intellij.platform.split.connection.wire.WireStateConnected
import com.intellij.platform.split.connection.wire.WireStateLinked
import com.intellij.platform.split.connection.wire.WireStateLinking
import com.intellij.platform.split.connection.wire.handshake.WireStateWaiting
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind

/** Maps a wire state to the kind of connection state the frontend shows. */
object C {
  fun F(state: O): ConnectionStateKind = when (state) {
    // Each branch compares the state by equality against these values, not by type, so any state
    // not listed here falls to Disconnected.
    WireStateConnected, WireStateLinked -> ConnectionStateKind.Connected
    WireStateLinking, WireStateWaiting -> ConnectionStateKind.Connecting
    else -> ConnectionStateKind.Disconnected
  }
}
