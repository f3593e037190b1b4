package com.jetbrains.thinclient.connection.settings

import com.jetbrains.thinclient.connection.ClientSessionHolder
import com.jetbrains.thinclient.connection.ClientSettings

/** The reconnection settings in force: those of the running session. */
internal class ReconnectSettings {
  fun options(): ClientSettings = ClientSessionHolder.session.settings

  companion object {
    val instance = ReconnectSettings()
  }
}
