/*
 * Chooses how a required restart is handled on the frontend. A guest process shows the standard
 * restart dialog. Otherwise the restart request goes to the backend over the session protocol, and
 * when there is no frontend app session it logs an error and falls back to the standard dialog.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.ui.RestartDialog
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper

private val logger = Logger.getInstance(FrontendRestartDialog::class.java)

// The message is stored encoded and XOR-decoded when the file is loaded
private val errorMessage = "".toCharArray().let { chars ->
    val keys = intArrayOf(15, 107, 94, 118, 54, 95, 66)
    for (i in chars.indices) {
        chars[i] = (chars[i].code xor (105 xor keys[i % 7])).toChar()
    }
    String(chars).intern()
}

class FrontendRestartDialog : RestartDialog {
    override fun showRestartRequired() {
        when {
            FrontendProcessInfo.isGuest() -> RestartDialogImpl.showRestartRequired() // regular restart in guest process
            else -> {
                val frontendAppSession = getFrontendAppSessionOrNull()
                // Without a session there is no protocol to send the request over, so the local
                // dialog is the only remaining option.
                if (frontendAppSession == null) {
                    logger.error(errorMessage)
                    RestartDialogImpl.showRestartRequired()
                } else {
                    ThinClientPluginSyncProtocolHelper.requestBackendRestart(getProtocol(frontendAppSession), true)
                }
            }
        }
    }
}
