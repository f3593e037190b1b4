package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.rd.framework.IProtocol

object ThinClientPluginSyncProtocolHelper {
  /** Asks the backend, through the plugin-sync model, to restart; [showDialog] lets the backend ask the user first. */
  fun requestBackendRestart(protocol: IProtocol, showDialog: Boolean) {
    protocol.pluginsSyncModel.restartBackend.fire(showDialog)
  }
}
