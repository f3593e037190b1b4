package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.Service
import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** The state of the agent-request dialog: the key source and how long the answer holds. */
class AuthDialogState {
  val connectionParams = ConnectionParams()
  var provideAccessType = ProvideAccessType.AllowForThisRequest
  val accessType: ProvideAccessType get() = provideAccessType
}

/** Whether the backend may use the frontend's SSH agent, and the answers the user gave in this session. */
@Service
class SshAgentForwardingSettings {
  /** Whether agent forwarding is on; each change goes to the [SshAgentForwardingSettingsListener.TOPIC]. */
  @Volatile
  var forwardingEnabled = false
    set(value) {
      field = value
      application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).onSshAgentForwardingSettingsChanged(value)
    }

  @Volatile
  var lastDialogAuthState: AuthDialogState? = null

  /** The key source the user allowed for the whole session, if any. */
  @Volatile
  var currentSessionParams: ConnectionParams? = null

  val connectionParams: ConnectionParams? get() = currentSessionParams

  companion object {
    fun getInstance(): SshAgentForwardingSettings = application.getService(SshAgentForwardingSettings::class.java)
  }
}
