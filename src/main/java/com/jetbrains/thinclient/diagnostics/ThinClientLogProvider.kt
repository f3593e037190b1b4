/*
 * Gathers log directories for a diagnostics upload and splits the per-session directories into two
 * titled entries: those whose recorded fingerprints appear in the host's list, and the rest. Host
 * fingerprints come over the connection protocol, bounded by a timeout. When they cannot be
 * fetched, the current directory's name decides which one matches. The regex, entry titles and
 * error message are produced by decryptString, which reads tables that the companion's init fills
 * in first.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.logsUploader.LogProvider.LogsEntry
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.protocolOf
import kotlin.io.path.name
import kotlin.io.resolve
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.file.Path

class ThinClientLogProvider : LogProvider {
    override fun getAdditionalLogFiles(project: Project?): List<LogsEntry> {
        // Converting the Long to Int keeps only its low 32 bits, and this same key is passed to
        // every decryptString call below.
        val stringKey = 37278124493447L.toInt()
        // One pattern serves twice: it tells whether the current log dir is a session dir, and it
        // filters the siblings scanned later.
        val remdevHostLogRegex = Regex(decryptString(-2103314784, 2103338635, stringKey))
        val shortLogDir = PathManager.getLogDir()
        // If the current log dir's name matches, its parent holds all the session dirs; otherwise
        // the log dir itself is scanned and no dir counts as current.
        val remdevHostLogDir = if (shortLogDir.name.matches(remdevHostLogRegex)) {
            shortLogDir
        } else {
            null
        }
        val thinClientLogsRootDir = if (remdevHostLogDir != null) {
            shortLogDir.parent
        } else {
            shortLogDir
        }
        try {
            // getFingerprints from host side diagnostics if possible
            val hostFpLines = project?.let {
                // This blocks until the host answers or GET_FINGERPRINTS_TIMEOUT seconds pass. A
                // timeout gives null, as does a null project, so hostFpLines is null in both
                // cases.
                runBlockingCancellable {
                    withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
                        protocolOf(it).codeWithMeDiagnosticsModel.getFingerprints.startSuspending(Unit)
                    }
                }
            }?.fingerprints

            val matchingLogDirPaths = mutableListOf<Path>()
            val unmatchingLogDirPaths = mutableListOf<Path>()
            // listFiles gives null when the root is not a readable directory, and then the root
            // alone is returned under an empty title.
            val thinClientLogDirFiles = thinClientLogsRootDir.toFile().listFiles()
                ?: return listOf(LogsEntry("", listOf(thinClientLogsRootDir)))
            for (file in thinClientLogDirFiles) {
                // only dirs
                if (!file.isDirectory) continue
                // only thin-client-specific dirs
                if (!file.name.matches(remdevHostLogRegex)) continue
                // fingerprints recorded in the dir's sessions json
                val fpJsonPath = file.resolve(FingerprintJsonManager.SESSIONS_JSON)
                var appFpLines = emptyList<Fingerprint>()
                // A dir without the sessions json keeps an empty list, which can never match.
                if (fpJsonPath.exists()) {
                    appFpLines = FingerprintJsonManager().getFingerprints(fpJsonPath.toPath(), false)
                }

                val hasMatchingFp = appFpLines.hasMatchingFp(hostFpLines)
                if (hasMatchingFp) {
                    matchingLogDirPaths.add(file.toPath()) // known to be same-fp
                } else {
                    // known to have differing fp
                    if (hostFpLines != null) {
                        // This branch is reached whenever the host answered, even with an empty
                        // list. An empty list never matches, so every dir lands here.
                        unmatchingLogDirPaths.add(file.toPath())
                    } else {
                        // failed to get host side fp, check if we still can match by log dir name
                        if (file.name == remdevHostLogDir?.name) { //current one
                            // In the fallback, only the dir named like the current one matches.
                            // When remdevHostLogDir is null, the name is compared with null and is
                            // never equal, so all dirs go to unmatched.
                            matchingLogDirPaths.add(file.toPath())
                        } else {
                            unmatchingLogDirPaths.add(file.toPath())
                        }
                    }
                }
            }

            val matchingLogDirPathsEntry =
                LogsEntry(decryptString(-2103314782, 2103316310, stringKey), matchingLogDirPaths)
            val unmatchingLogDirPathsEntry =
                LogsEntry(decryptString(-2103314781, -2103336007, stringKey), unmatchingLogDirPaths)

            // On success there are always exactly two entries, and either list may be empty.
            return listOf(matchingLogDirPathsEntry, unmatchingLogDirPathsEntry)
        } catch (e: Exception) {
            // Any exception from the protocol call, the file listing or the JSON read is logged,
            // and no entries at all are returned.
            LOG.error(decryptString(-2103314780, -2103325390, stringKey), e)
            return emptyList()
        }
    }

    /**
     * matching here == check if fp of app in question is present in the list of fp-s received from host
     */
    private fun List<Fingerprint>?.hasMatchingFp(hostFpLines: List<String>?): Boolean {
        // Returns true when at least one app fingerprint string is in the host list. For example,
        // app [A, B] and host [B] gives true, while a null or empty host list gives false.
        if (hostFpLines.isNullOrEmpty()) return false
        if (this == null) return false
        return this.any { hostFpLines.contains(it.fingerprint) }
    }

    companion object {
        const val GET_FINGERPRINTS_TIMEOUT: Int = 10

        // per-position masks used when unpacking the string table
        private val CHUNK_MASKS = intArrayOf(24, 87, 124, 14, 125, 12, 3)

        // per-string shifts, selected by the first encrypted char
        private val SHIFTS = intArrayOf(
            8, 16, 83, 68, 49, 241, 40, 3, 198, 174,
            73, 206, 222, 71, 121, 239, 149, 229, 88, 116,
            104, 251, 246, 205, 134, 119, 217, 63, 133, 138,
            58, 148, 214, 107, 22, 255, 235, 65, 110, 123,
            72, 78, 226, 195, 19, 43, 24, 61, 173, 37,
            164, 224, 156, 254, 1, 7, 191, 28, 209, 120,
            131, 227, 59, 85, 17, 159, 157, 2, 42, 170,
            70, 136, 26, 12, 13, 105, 140, 139, 238, 75,
            177, 62, 74, 124, 141, 97, 30, 166, 130, 98,
            39, 108, 252, 80, 81, 142, 95, 57, 69, 233,
            54, 64, 185, 147, 200, 76, 187, 172, 225, 204,
            6, 0, 146, 210, 230, 243, 132, 25, 41, 165,
            151, 181, 92, 203, 231, 53, 137, 60, 189, 32,
            236, 87, 186, 100, 216, 250, 184, 106, 211, 125,
            117, 223, 176, 45, 18, 77, 82, 128, 96, 67,
            240, 212, 207, 66, 5, 84, 118, 245, 10, 126,
            183, 143, 38, 90, 208, 31, 180, 127, 51, 29,
            50, 182, 162, 46, 228, 48, 115, 249, 248, 152,
            145, 150, 232, 15, 179, 91, 154, 161, 220, 253,
            221, 190, 192, 234, 213, 167, 94, 99, 129, 102,
            52, 44, 20, 199, 27, 215, 218, 163, 153, 36,
            242, 169, 113, 201, 93, 109, 111, 86, 56, 23,
            168, 11, 175, 188, 55, 79, 219, 178, 89, 103,
            171, 122, 101, 202, 237, 35, 160, 114, 33, 196,
            14, 244, 197, 194, 34, 144, 193, 112, 4, 247,
            158, 135, 21, 155, 9, 47
        )

        /**
         * There are five slots in each array. The first holds the strings unpacked in init, and
         * the second caches each decoded result under the same index.
         */
        private val encryptedStrings = arrayOfNulls<String>(5)
        private val decryptedStrings = arrayOfNulls<String>(5)

        init {
            // The second call continues from the slot count returned by the first, so the two
            // calls must stay in this order.
            val count = unpackStrings("", '5'.code, 36, 0)
            unpackStrings("", '\u0005'.code, 44, count)
        }

        // each chunk is followed by the length of the next one
        private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
            // Each char is XORed with key xor CHUNK_MASKS[i % 7], and the mask position restarts
            // with every chunk. The char that follows a chunk gives the next chunk's length, and
            // the loop ends once index reaches the end of data.
            var count = start
            var index = 0
            var length = firstLength
            while (true) {
                val chars = data.substring(index, index + length).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
                }
                encryptedStrings[count++] = String(chars).intern()
                index += length
                if (index >= data.length) return count
                length = data[index].code
                index++
            }
        }

        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // The low 16 bits of id xor key xor the constant select the slot, which must fall
            // within the five slots.
            val index = (id xor key xor 0xffffbc27.toInt()) and 0xffff
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The low byte of the first stored char picks the shift for this string.
            val shift = SHIFTS[chars[0].code and 0xff]
            val mixed = seed xor key
            // The low byte of seed xor key minus shift, wrapped into 0..255. For example, byte 10
            // with shift 16 gives -6, which wraps to 250.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            // The same is done for the second byte to get the key for odd positions.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // This rotates the 8-bit key right by 3, so 1 becomes 32, and then XORs in the
                    // decoded char. Each key therefore depends on every earlier char at the same
                    // parity, which means chars must be decoded from the start.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decrypted = String(chars).intern()
            // The result is cached, so later calls with the same index return at the check above
            // without decoding again.
            decryptedStrings[index] = decrypted
            return decrypted
        }
    }
}
