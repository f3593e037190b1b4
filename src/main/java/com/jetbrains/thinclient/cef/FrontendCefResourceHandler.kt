/*
 * Serves a browser resource request by forwarding it over an rd model and streaming the reply back
 * into the embedded CEF browser. processRequest sends the request with its frame, stores the
 * returned response model and then resumes or cancels CEF through its callback. CEF next calls
 * getResponseHeaders, which reads that stored model, and then calls readResponse again and again;
 * each call drains a local byte buffer and asks the response model for the next chunk whenever the
 * buffer is empty. All remote calls share one lifetime, which cancel ends, and their results are
 * handled on the callback scheduler. Log text comes from a string table in the companion object
 * that is decoded on first use.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

/**
 * One logger for the file; the log helper below adds the browser and request ids to each message.
 */
private val LOG: Logger = logger<FrontendCefResourceHandler>()

/**
 * One instance handles exactly one request, identified by browserId and requestId, which appear
 * only in log prefixes.
 */
class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {
  // Both startAndAdviseOn calls are bound to this lifetime, so terminating it in cancel ties off
  // every remote call this handler started.
  private val lifetime = LifetimeDefinition()
  // Set only in the Success branch of processRequest; getResponseHeaders and readResponse rely on
  // CEF calling them after callback.Continue(), otherwise Kotlin throws
  // UninitializedPropertyAccessException.
  private lateinit var responseModel: RdCefResponse

  // The registry value is in KiB, read with 16 as the default and 1..1024 as the bounds. The
  // default gives 16 * 1024 = 16384 bytes, and the upper bound gives 1048576.
  private val packetSize = Registry.intValue(decodeString(1513334220 + 62642, -1513465290 + 49281, 66982796532494L.toInt()), 16, 1, 1024) * 1024
  // Flipping a freshly allocated buffer sets limit and position to 0, so remaining() is 0 and the
  // first readResponse call goes straight to fetching a chunk.
  private val buffer = ByteBuffer.allocate(packetSize).flip()

  // Becomes true once a fetched chunk leaves the buffer not full; after that, emptying the buffer
  // ends the response.
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decodeString(1756993350 + 25030, 1756993350 + 19714, 5165088667758L.toInt()) + request }

    // The frame is passed along with the converted request so the remote side knows which frame
    // asked for it; it may be null.
    val requestWithFrame = RdCefResourceRequest(request.toModel(), frame)

    // The result handler runs on callbackScheduler, not on the CEF thread that called
    // processRequest.
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, requestWithFrame) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          responseModel = result.value
          log { decodeString(-2070119580 - 8513, 2070119580 + 25276, 101852924599107L.toInt()) + responseModel.printToString() }

          // A negative status is the remote side's way of refusing the request, so CEF is
          // cancelled instead of moving on to headers.
          if (responseModel.status < 0) {
            callback.cancel()
          }
          else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          log { decodeString(-1864470750 - 3295, 1864470750 + 3298, 18109446611746L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(874892250 + 38623, -874892250 - 31343, 119145812845535L.toInt()) }
          callback.cancel()
        }
      }
    }

    // Returning true tells CEF the request is accepted and will be continued or cancelled later
    // through the callback.
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decodeString(6815640 - 23975, -6815640 + 7911, 96250210295958L.toInt()) }

    // Copies every field of the stored response model into CEF's response, mapping the numeric
    // error code onto CEF's ErrorCode enum.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    // The length and redirect URL are passed through unchanged from the remote response.
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  // Follows CEF's read contract: return true with bytesRead above 0 when data is ready; return
  // true with bytesRead 0 and call callback.Continue() later when data is pending; return false
  // when there is no more data.
  override fun readResponse(dataOut: ByteArray,
                            bytesToRead: Int,
                            bytesRead: IntRef,
                            callback: CefCallback): Boolean {
    if (buffer.remaining() > 0) {
      // CEF may ask for less than the buffer holds. With 16384 buffered bytes and bytesToRead
      // 4096, four calls drain it and the fifth finds it empty.
      val readBytes = kotlin.math.min(bytesToRead, buffer.remaining())
      buffer.get(dataOut, 0, readBytes)
      bytesRead.set(readBytes)

      log { decodeString(153745110 + 24845, -153745110 - 4349, 48644645836423L.toInt()) + readBytes + decodeString(153745110 + 24844, -153745110 - 31513, 48644645836423L.toInt()) }

      return true
    }
    else {
      // Zero bytes read plus a true return further down signals that data is pending, not that the
      // stream has ended.
      bytesRead.set(0)
    }

    // Checked only after the buffer is empty, so the bytes of the final chunk are still delivered
    // before false is returned.
    if (eof) {
      log { decodeString(-1396812990 + 8018, 1396812990 + 13164, 86171325690878L.toInt()) }
      return false
    }

    // Switches the buffer back to writing from position 0 with the limit at capacity, ready to
    // receive the next chunk.
    buffer.clear()
    log { decodeString(-1496295120 - 54665, 1496295120 + 51567, 128459673174732L.toInt()) }

    // Asks for at most buffer.capacity() bytes, so a full-sized chunk fits the buffer exactly.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          // A chunk of exactly capacity size sets eof to false. The next chunk may then be empty:
          // it leaves the buffer fully free, sets eof to true, and the following read returns
          // false.
          buffer.put(result.value)
          // a chunk that does not fill the buffer is the last one
          eof = buffer.hasRemaining()
          // Flip makes the written bytes readable. For example, a 10000-byte chunk gives position
          // 0 and limit 10000.
          buffer.flip()
          log { decodeString(-1013826450 + 26733, -1013826450 + 24398, 135206584264114L.toInt()) + eof + "" }
          // Makes CEF call readResponse again, which now finds data in the buffer.
          callback.Continue()
        }
        is RdTaskResult.Cancelled -> {
          log { decodeString(-1034273370 - 40725, 1034273370 + 18444, 13293958078463L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(734909490 - 34722, -734909490 + 32196, 64806026661375L.toInt()) }
          callback.cancel()
        }
      }
    }

    // The chunk arrives asynchronously, so CEF is told to wait for the callback.
    return true
  }

  override fun cancel() {
    log { decodeString(-2063566080 + 7832, 2063566080 - 13912, 65818142382324L.toInt()) }
    // Ends the shared lifetime, which the pending request or chunk call is bound to.
    lifetime.terminate()
  }

  // The message lambda is evaluated only when debug logging is on, so building the string costs
  // nothing otherwise.
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(
        decodeString(-1704434280 - 52868, -1704434280 - 52626, 83796516410987L.toInt()) + browserId +
        decodeString(-1704434280 - 52865, 1704434280 + 44880, 83796516410987L.toInt()) + requestId +
        decodeString(-1704434280 - 52866, 1704434280 + 58062, 83796516410987L.toInt()) + messageProvider()
      )
    }
  }

  companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Unpacks the encoded string table: two runs of length-prefixed entries, each xored with its own salt
    init {
      // Both tables have 31 slots, so every slot computed by decodeString must fall within 0..30.
      val strings = arrayOfNulls<String>(31)
      var count = 0
      // Each run has the length of its first entry and a salt. The length of each later entry is
      // read from the char that follows the previous entry, and the offset++ at the top of the
      // loop skips that char.
      for ((data, firstLength, salt) in listOf(Triple("", 5, 45), Triple("", 19, 70))) {
        var length = firstLength
        var offset = -1
        while (true) {
          offset++
          val chars = data.substring(offset, offset + length).toCharArray()
          var i = 0
          do {
            val mask = when (i % 7) {
              0 -> 89
              1 -> 93
              2 -> 93
              3 -> 90
              4 -> 95
              5 -> 84
              else -> 68
            }
            // The mask cycles with period 7 over the position in the entry and is combined with
            // the run's salt before each char is xored.
            chars[i] = (chars[i].code xor (salt xor mask)).toChar()
            i++
          } while (i < chars.size)
          strings[count++] = String(chars).intern()
          offset += length
          if (offset >= data.length) {
            break
          }
          length = data[offset].code
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(31)
    }

    // Decodes an entry of the string table on first use and caches it
    @JvmStatic
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Combines index and key with a constant and keeps the low 16 bits to pick the slot; seed
      // does not take part in the choice.
      val slot = (index xor key xor 0xffff8172.toInt()) and 0xffff
      // Each slot is decoded once; later calls return the cached string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The shift is looked up by the low byte of the entry's first char.
        val shift = when (chars[0].code and 0xff) {
          0 -> 25
          1 -> 207
          2 -> 109
          3 -> 182
          4 -> 189
          5 -> 180
          6 -> 84
          7 -> 191
          8 -> 97
          9 -> 62
          10 -> 199
          11 -> 72
          12 -> 27
          13 -> 148
          14 -> 136
          15 -> 215
          16 -> 51
          17 -> 17
          18 -> 185
          19 -> 115
          20 -> 38
          21 -> 175
          22 -> 146
          23 -> 247
          24 -> 81
          25 -> 196
          26 -> 143
          27 -> 69
          28 -> 111
          29 -> 206
          30 -> 24
          31 -> 168
          32 -> 214
          33 -> 154
          34 -> 218
          35 -> 251
          36 -> 231
          37 -> 59
          38 -> 157
          39 -> 46
          40 -> 248
          41 -> 197
          42 -> 170
          43 -> 127
          44 -> 98
          45 -> 159
          46 -> 31
          47 -> 200
          48 -> 221
          49 -> 165
          50 -> 164
          51 -> 126
          52 -> 224
          53 -> 104
          54 -> 202
          55 -> 156
          56 -> 129
          57 -> 124
          58 -> 90
          59 -> 169
          60 -> 54
          61 -> 153
          62 -> 250
          63 -> 245
          64 -> 33
          65 -> 116
          66 -> 7
          67 -> 160
          68 -> 211
          69 -> 212
          70 -> 232
          71 -> 172
          72 -> 237
          73 -> 94
          74 -> 130
          75 -> 144
          76 -> 155
          77 -> 195
          78 -> 34
          79 -> 223
          80 -> 201
          81 -> 151
          82 -> 101
          83 -> 193
          84 -> 35
          85 -> 138
          86 -> 228
          87 -> 186
          88 -> 181
          89 -> 209
          90 -> 89
          91 -> 204
          92 -> 122
          93 -> 178
          94 -> 76
          95 -> 184
          96 -> 246
          97 -> 163
          98 -> 213
          99 -> 67
          100 -> 79
          101 -> 103
          102 -> 140
          103 -> 118
          104 -> 28
          105 -> 220
          106 -> 173
          107 -> 119
          108 -> 4
          109 -> 162
          110 -> 1
          111 -> 23
          112 -> 194
          113 -> 19
          114 -> 68
          115 -> 0
          116 -> 135
          117 -> 141
          118 -> 188
          119 -> 238
          120 -> 32
          121 -> 242
          122 -> 114
          123 -> 63
          124 -> 20
          125 -> 217
          126 -> 225
          127 -> 65
          128 -> 121
          129 -> 252
          130 -> 78
          131 -> 61
          132 -> 85
          133 -> 134
          134 -> 80
          135 -> 48
          136 -> 96
          137 -> 152
          138 -> 236
          139 -> 167
          140 -> 55
          141 -> 11
          142 -> 216
          143 -> 45
          144 -> 92
          145 -> 73
          146 -> 88
          147 -> 71
          148 -> 30
          149 -> 82
          150 -> 13
          151 -> 12
          152 -> 210
          153 -> 83
          154 -> 2
          155 -> 235
          156 -> 117
          157 -> 208
          158 -> 161
          159 -> 190
          160 -> 205
          161 -> 108
          162 -> 240
          163 -> 113
          164 -> 75
          165 -> 95
          166 -> 60
          167 -> 229
          168 -> 36
          169 -> 100
          170 -> 112
          171 -> 21
          172 -> 158
          173 -> 93
          174 -> 150
          175 -> 243
          176 -> 192
          177 -> 74
          178 -> 123
          179 -> 22
          180 -> 5
          181 -> 29
          182 -> 128
          183 -> 86
          184 -> 179
          185 -> 41
          186 -> 15
          187 -> 241
          188 -> 132
          189 -> 106
          190 -> 227
          191 -> 70
          192 -> 99
          193 -> 166
          194 -> 177
          195 -> 239
          196 -> 145
          197 -> 107
          198 -> 203
          199 -> 26
          200 -> 49
          201 -> 176
          202 -> 244
          203 -> 58
          204 -> 66
          205 -> 105
          206 -> 131
          207 -> 52
          208 -> 14
          209 -> 125
          210 -> 249
          211 -> 149
          212 -> 234
          213 -> 3
          214 -> 174
          215 -> 110
          216 -> 253
          217 -> 183
          218 -> 37
          219 -> 171
          220 -> 47
          221 -> 87
          222 -> 255
          223 -> 56
          224 -> 8
          225 -> 139
          226 -> 147
          227 -> 226
          228 -> 39
          229 -> 57
          230 -> 6
          231 -> 137
          232 -> 16
          233 -> 230
          234 -> 198
          235 -> 43
          236 -> 77
          237 -> 10
          238 -> 102
          239 -> 187
          240 -> 50
          241 -> 18
          242 -> 233
          243 -> 40
          244 -> 133
          245 -> 219
          246 -> 254
          247 -> 42
          248 -> 222
          249 -> 9
          250 -> 91
          251 -> 120
          252 -> 53
          253 -> 142
          254 -> 64
          else -> 44
        }
        // The low byte of seed xor key, minus the shift, gives the key for even positions, and the
        // second byte gives the key for odd positions. Both wrap into 0..255, so a low byte of 10
        // with a shift of 25 gives 10 - 25 + 256 = 241.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char the key is rotated right by 3 within 8 bits and xored with the
            // decoded char. For example, a key of 1 rotates to 32, so each char depends on those
            // before it at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded string is interned and cached in the slot, so repeated log calls share one
        // instance.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
