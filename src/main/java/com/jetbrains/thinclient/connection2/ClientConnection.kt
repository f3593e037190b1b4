/*
 * Connects a thin client to a server URI and keeps the session running. openSession stores the
 * user name, then connectWithTracing loops forever: each pass wraps one attempt in an
 * OpenTelemetry span, and some failures start a new pass. Each attempt switches to the EDT and
 * collects the connection-info StateFlow, writing a session fingerprint for serverUri for every
 * non-null value it receives. The display name, span names, log texts and fingerprint fallback
 * come from a companion string table, built once at class load and decoded on demand by
 * decodeString, which caches each result.
 */
package com.jetbrains.thinclient.connection2

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.F.f.Y
import com.intellij.platform.split.connection.F.f.f
import com.intellij.platform.split.connection.F.r
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ClientSettings
import com.jetbrains.thinclient.connection.ConnectionInfo
import io.opentelemetry.api.trace.StatusCode
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * clientName is used only by connect; openSession takes its own user name, while serverUri feeds
 * both connect and every fingerprint write.
 */
class ClientConnection(
  private val clientName: String,
  private val serverUri: URI)
  : Connectable {

  companion object {
    /**
     * Holds the table entries after the first xor pass in init; decodeString applies the second
     * pass.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of fully decoded strings, parallel to encodedStrings; a slot stays null until its
     * index is first requested.
     */
    private val decodedStrings: Array<String?>

    // Builds the class's encoded string table; each entry is decoded lazily by decodeString
    init {
      // Seventeen slots, filled in order by count; a chunk beyond the seventeenth would throw
      // ArrayIndexOutOfBoundsException.
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var offset = -1
      var key = 14
      var lastBlock = false
      while (true) {
        // On the first chunk this moves offset from -1 to 0; on later chunks it steps past the
        // length character read below.
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles through seven values by position in the chunk, and each character is
          // xored with key xor mask.
          val mask = when (j % 7) {
            0 -> 18
            1 -> 68
            2 -> 101
            3 -> 15
            4 -> 63
            5 -> 29
            else -> 79
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // While data remains, the character at offset holds the next chunk's length, so chunks are
        // length-prefixed except the first of each block.
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        if (lastBlock) break
        // The second block starts with its own first-chunk length and key, and lastBlock makes the
        // loop stop after it.
        data = ""
        dataLength = data.length
        chunkLength = 9
        offset = -1
        key = 53
        lastBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(17)
    }

    private val logger = thisLogger()

    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // The index is masked to 16 bits and must still fall within the 17 slots, or the array
      // access throws.
      val index = (selector xor key xor 0xffff9e71.toInt()) and 0xffff
      // No lock guards the cache, so two callers racing on one index each decode and store an
      // equal interned string.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the entry's first character picks a shift from the table; the byte value
        // 255 falls to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 127
          1 -> 118
          2 -> 76
          3 -> 5
          4 -> 150
          5 -> 55
          6 -> 102
          7 -> 28
          8 -> 84
          9 -> 47
          10 -> 199
          11 -> 142
          12 -> 203
          13 -> 236
          14 -> 138
          15 -> 63
          16 -> 42
          17 -> 253
          18 -> 228
          19 -> 48
          20 -> 96
          21 -> 166
          22 -> 58
          23 -> 181
          24 -> 67
          25 -> 38
          26 -> 172
          27 -> 221
          28 -> 169
          29 -> 112
          30 -> 22
          31 -> 132
          32 -> 27
          33 -> 20
          34 -> 6
          35 -> 1
          36 -> 15
          37 -> 229
          38 -> 223
          39 -> 180
          40 -> 89
          41 -> 183
          42 -> 155
          43 -> 158
          44 -> 45
          45 -> 66
          46 -> 64
          47 -> 19
          48 -> 126
          49 -> 237
          50 -> 185
          51 -> 12
          52 -> 238
          53 -> 215
          54 -> 159
          55 -> 240
          56 -> 161
          57 -> 81
          58 -> 140
          59 -> 71
          60 -> 226
          61 -> 125
          62 -> 61
          63 -> 92
          64 -> 233
          65 -> 216
          66 -> 243
          67 -> 163
          68 -> 239
          69 -> 85
          70 -> 196
          71 -> 212
          72 -> 144
          73 -> 100
          74 -> 119
          75 -> 21
          76 -> 65
          77 -> 178
          78 -> 31
          79 -> 34
          80 -> 189
          81 -> 91
          82 -> 10
          83 -> 46
          84 -> 93
          85 -> 254
          86 -> 30
          87 -> 113
          88 -> 190
          89 -> 60
          90 -> 26
          91 -> 201
          92 -> 23
          93 -> 87
          94 -> 227
          95 -> 108
          96 -> 90
          97 -> 165
          98 -> 35
          99 -> 128
          100 -> 139
          101 -> 134
          102 -> 219
          103 -> 148
          104 -> 173
          105 -> 195
          106 -> 147
          107 -> 164
          108 -> 59
          109 -> 116
          110 -> 247
          111 -> 95
          112 -> 179
          113 -> 62
          114 -> 242
          115 -> 252
          116 -> 156
          117 -> 214
          118 -> 168
          119 -> 208
          120 -> 37
          121 -> 188
          122 -> 40
          123 -> 152
          124 -> 94
          125 -> 13
          126 -> 24
          127 -> 251
          128 -> 57
          129 -> 194
          130 -> 43
          131 -> 105
          132 -> 186
          133 -> 225
          134 -> 36
          135 -> 191
          136 -> 222
          137 -> 231
          138 -> 220
          139 -> 198
          140 -> 162
          141 -> 149
          142 -> 117
          143 -> 135
          144 -> 121
          145 -> 177
          146 -> 88
          147 -> 202
          148 -> 200
          149 -> 103
          150 -> 79
          151 -> 129
          152 -> 11
          153 -> 70
          154 -> 83
          155 -> 176
          156 -> 224
          157 -> 109
          158 -> 213
          159 -> 232
          160 -> 218
          161 -> 255
          162 -> 141
          163 -> 33
          164 -> 115
          165 -> 25
          166 -> 7
          167 -> 69
          168 -> 80
          169 -> 182
          170 -> 51
          171 -> 98
          172 -> 4
          173 -> 77
          174 -> 151
          175 -> 86
          176 -> 14
          177 -> 133
          178 -> 16
          179 -> 123
          180 -> 246
          181 -> 192
          182 -> 68
          183 -> 101
          184 -> 73
          185 -> 29
          186 -> 120
          187 -> 241
          188 -> 49
          189 -> 99
          190 -> 245
          191 -> 107
          192 -> 39
          193 -> 9
          194 -> 174
          195 -> 209
          196 -> 211
          197 -> 204
          198 -> 97
          199 -> 18
          200 -> 193
          201 -> 249
          202 -> 54
          203 -> 122
          204 -> 210
          205 -> 114
          206 -> 153
          207 -> 8
          208 -> 3
          209 -> 78
          210 -> 197
          211 -> 146
          212 -> 111
          213 -> 110
          214 -> 52
          215 -> 187
          216 -> 137
          217 -> 50
          218 -> 53
          219 -> 170
          220 -> 157
          221 -> 44
          222 -> 75
          223 -> 205
          224 -> 131
          225 -> 82
          226 -> 17
          227 -> 171
          228 -> 206
          229 -> 184
          230 -> 207
          231 -> 72
          232 -> 250
          233 -> 244
          234 -> 235
          235 -> 248
          236 -> 136
          237 -> 104
          238 -> 2
          239 -> 41
          240 -> 0
          241 -> 167
          242 -> 56
          243 -> 32
          244 -> 160
          245 -> 143
          246 -> 217
          247 -> 175
          248 -> 74
          249 -> 230
          250 -> 106
          251 -> 145
          252 -> 130
          253 -> 154
          254 -> 234
          else -> 124
        }
        val mixed = seed xor key
        // Both keys are wrapped into 0..255, so a low byte of 10 with a shift of 40 gives -30,
        // then 226.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys, and each key depends on the characters already
        // decoded at its parity, so an entry can only be decoded from its start.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // This rotates the 8-bit key right by 3 and then mixes in the decoded character, for
            // example 0x0B becomes 0x61 before the xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * Decoded once per instance, at construction.
   */
  override val displayName: String = decodeString(-708874672, 708882612, 708898851)

  override suspend fun connect() {
    r.F.F().F(serverUri)
    // The user name is stored inside a launched coroutine, so connect can return before it is set.
    r.F.F().F().launch {
      LocalUserSettings.setUserName(clientName)
    }
  }

  /**
   * Declared Nothing because connectWithTracing leaves its loop only by throwing, so this call
   * ends only by exception or cancellation.
   */
  suspend fun openSession(connectionInfoFlow: StateFlow<ConnectionInfo?>, userName: String): Nothing {
    LocalUserSettings.setUserName(userName)
    coroutineScope {
      connectWithTracing(connectionInfoFlow)
    }
  }

  private suspend fun connectOnEdt(connectionInfoFlow: StateFlow<ConnectionInfo?>): Nothing {
    withContext(Dispatchers.EDT) {
      // StateFlow collection never completes normally and skips values equal to the previous one,
      // so a fingerprint is written for the first non-null value and again only when the value
      // changes.
      connectionInfoFlow.collect { info ->
        if (info != null) {
          writeFingerprint(serverUri)
        }
      }
    }
  }

  /**
   * Runs the connection inside a tracing span, preceded by a short initial span.
   * Recoverable failures are logged and the connection is started again.
   */
  private suspend fun connectWithTracing(connectionInfoFlow: StateFlow<ConnectionInfo?>): Nothing {
    r.F.F().Y(true)
    while (true) {
      // Stops the retry loop once the coroutine is cancelled, since the Throwable branch below
      // would otherwise swallow failures and loop.
      coroutineContext.ensureActive()
      try {
        val tracer = TelemetryManager.getTracer(RDCT)

        val spanName = decodeString(437542607, 437528442, -437534534)
        // This span is named after the main span plus a suffix and ends at once, so it records
        // only the moment the attempt begins.
        tracer.spanBuilder(spanName + decodeString(437542606, -437536128, -437534534)).startSpan().end()

        val span = tracer.spanBuilder(spanName).startSpan()
        try {
          span.makeCurrent().use {
            connectOnEdt(connectionInfoFlow)
          }
        }
        catch (ce: CancellationException) {
          throw ce
        }
        catch (thr: Throwable) {
          span.setStatus(StatusCode.ERROR)
          throw thr
        }
        finally {
          // Runs on every exit path, so each attempt's span is closed exactly once.
          span.end()
        }
      }
      catch (er: f) {
        logger.info(decodeString(437542595, -437536026, -437534534) + er.message +
                    decodeString(437542594, -437528382, -437534534))
        throw er
      }
      catch (er: Y) {
        logger.info(decodeString(437542593, -437539628, -437534534) + er.message +
                    decodeString(437542592, -437545021, -437534534))
      }
      catch (ce: CancellationException) {
        logger.info(decodeString(437542599, -437547940, -437534534))
        throw ce
      }
      catch (thr: Throwable) {
        // Any other failure is logged as an error and retried at once, with no delay between
        // attempts.
        logger.error(decodeString(437542598, 437540146, -437534534), thr)
      }
    }
  }

  private fun writeFingerprint(uri: URI) {
    // Any Throwable from reading the stored fingerprint is replaced with a fallback from the
    // string table, so a write is still attempted.
    val fpStr = try {
      ClientSettings.getFingerprint()
    }
    catch (er: Throwable) {
      decodeString(1527385989, 1527390782, -1527410181)
    }
    val fp = ClientFingerprint.from(uri, fpStr)
    // A new FingerprintJsonManager is created for every write, so no instance is shared between
    // writes.
    FingerprintJsonManager().writeSessionFingerprint(fp)
  }
}
