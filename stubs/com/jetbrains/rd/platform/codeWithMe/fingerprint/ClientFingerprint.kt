// Stands in for the host platform's session fingerprints: a session's server and the client's fingerprint.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI

data class ClientFingerprint(val serverUri: URI, val fingerprint: String) {
  companion object {
    fun from(serverUri: URI, fingerprint: String) = ClientFingerprint(serverUri, fingerprint)
  }
}
