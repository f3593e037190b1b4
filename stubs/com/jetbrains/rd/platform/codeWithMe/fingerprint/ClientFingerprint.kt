// Stands in for the host platform's session fingerprints: a session's server and the client's fingerprint, kept
// by the manager that writes them.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

data class ClientFingerprint(val serverUri: URI, val fingerprint: String) {
  companion object {
    fun from(serverUri: URI, fingerprint: String) = ClientFingerprint(serverUri, fingerprint)
  }
}

class FingerprintJsonManager {
  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    written += fingerprint
  }

  companion object {
    val written = CopyOnWriteArrayList<ClientFingerprint>()
  }
}
