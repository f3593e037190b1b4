/*
 * Carries a session's reconnection settings and, on first request, creates a random UUID
 * fingerprint in the config directory that later calls read back.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.application.PathManager
import java.util.UUID
import kotlin.io.path.createParentDirectories
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlin.time.Duration

/** A session's reconnection settings; and the client's fingerprint, made once and kept in the configuration. */
internal class ClientSettings(val autoReconnect: Boolean, val retryCount: Int, private val reconnectDelay: Duration) {
  fun reconnectDelay(): Duration = reconnectDelay

  companion object {
    fun getFingerprint(): String {
      val file = PathManager.getOriginalConfigDir().resolve("client.fingerprint")
      // A new UUID is written only when the file is missing, so the fingerprint stays the same
      // across runs; parent directories are created first for a fresh config directory.
      if (!file.exists()) {
        file.createParentDirectories().writeText(UUID.randomUUID().toString())
      }
      return file.readText()
    }
  }
}
