// Stands in for the host platform's record of session fingerprints: the ones written are kept; a record file is a JSON
// array of objects with a "fingerprint".
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.io.path.readText

data class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    written += fingerprint
  }

  /** The fingerprints recorded in [file]; an unreadable file gives none, or throws when [strict]. */
  fun getFingerprints(file: Path, strict: Boolean): List<Fingerprint> =
    try {
      Json.parseToJsonElement(file.readText()).jsonArray.map { Fingerprint(it.jsonObject.getValue("fingerprint").jsonPrimitive.content) }
    }
    catch (e: Exception) {
      if (strict) throw e
      emptyList()
    }

  companion object {
    const val SESSIONS_JSON: String = "sessions.json"
    val written = CopyOnWriteArrayList<ClientFingerprint>()
  }
}
