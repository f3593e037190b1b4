package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic
import java.nio.file.Path
import kotlin.io.path.exists

/** Where the keys offered to the backend come from: the user's own SSH agent, or one key file. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** How long the user's answer to an agent request holds. */
enum class ProvideAccessType { AllowForThisRequest, AllowForSession }

/** What the user chose in the agent-request dialog: where the keys come from and, for one key file, which. */
data class ConnectionParams(var forwardingType: ForwardingType = ForwardingType.LocalAgent, var keyPath: String = "") {
  val filePath: String get() = keyPath

  /** The first of the default key files of ~/.ssh that exists, if any. */
  val autodetectedKeyPath: String?
    get() = listOf("id_ed25519", "id_ecdsa", "id_rsa")
      .map { Path.of(System.getProperty("user.home"), ".ssh", it) }
      .firstOrNull { it.exists() }?.toString()

  /** The key file given, or else the auto-detected one. */
  val resolvedKeyPath: String get() = keyPath.ifBlank { autodetectedKeyPath.orEmpty() }
}

interface SshAgentForwardingSettingsListener {
  fun onSshAgentForwardingSettingsChanged(enabled: Boolean)

  companion object {
    val TOPIC = Topic(SshAgentForwardingSettingsListener::class.java)
  }
}
