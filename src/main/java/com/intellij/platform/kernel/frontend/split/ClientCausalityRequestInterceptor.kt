/*
 * Adds causality metadata to outgoing RPC call requests and waits on the clock carried back in
 * call results. An outgoing request passes through withClock and then withPatchEngine, and each
 * step adds one meta entry only when its data is present. For an incoming result, a clock found in
 * the meta is awaited, and a timeout is rethrown as RpcCausalityTimeout. Meta keys and log texts
 * are stored encoded, unpacked once by loadEncodedStrings when the object is created, and decoded
 * by decode into a ten-slot cache shared by all calls.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object ClientCausalityRequestInterceptor : RpcInterceptor {
  /**
   * Built while the object is created, so every slot that decode reads is already filled before
   * any interceptor method runs.
   */
  private val encodedStrings: Array<String?> = loadEncodedStrings()
  /**
   * Uses the same slot index as encodedStrings, and its size matches the ten slots that
   * loadEncodedStrings allocates.
   */
  private val decodedStrings = arrayOfNulls<String>(10)
  private val log = KLoggers.logger(ClientCausalityRequestInterceptor::class)
  /**
   * Both serializers are nullable, so a null value becomes JSON null instead of failing, and a
   * JSON null decodes back to null.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  /**
   * The clock is added before the patch-engine data, so the request may leave with zero, one or
   * two extra meta entries.
   */
  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    return withPatchEngine(withClock(request))
  }

  private suspend fun withClock(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    @Suppress(names = ["DEPRECATION_ERROR"])
    if (currentCoroutineContext()[WithoutCausalityContextElement] != null) {
      return request
    }
    // db() needs a bound DbContext, so this check must come before the db() call below.
    if (!DbContext.isBound()) {
      return request
    }
    val db = db()
    val clock = db.getClientClock()
                ?: return request
    // Adding a pair to the meta map gives a new map in which an existing entry with the same key
    // is replaced, and copy keeps the rest of the request.
    return request.copy(meta = request.meta + (decode(153585469, 153596638, -153610284) to Json.encodeToJsonElement(clockSerializer, clock.compressed())))
  }

  private fun withPatchEngine(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val application = ApplicationManager.getApplication()
    val session = application.getFrontendSessionOrNull() ?: return request
    // A disposed session contributes nothing, even though it is still found.
    if (session.isDisposed) return request
    val lastQueuedRequest = FrontendAsyncRequestExecutor.getInstance(session).lastQueuedRequest
    // -1 is treated as "nothing queued", so no entry is added.
    if (lastQueuedRequest == -1L) return request
    val patchEngineSynchronizationData = PatchEngineSynchronizationData(lastQueuedRequest)
    return request.copy(
      meta = request.meta + (decode(-521778393, 521769326, 521788364) to Json.encodeToJsonElement(patchEngineSerializer,
                                                                                                 patchEngineSynchronizationData)))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    // A missing entry, or an entry that decodes to null, ends the method without waiting.
    val clock = result.meta[decode(1770559207, 1770581150, -1770584565)]?.let { clockElement ->
      Json.decodeFromJsonElement(clockSerializer, clockElement)
    } ?: return
    // The check keeps the message from being built when tracing is off.
    if (log.isTraceEnabled) {
      log.trace(decode(1770559206, 1770585748, -1770584565) + currentCoroutineContext()[Transactor] +
                decode(1770559205, -1770563648, -1770584565) + clock)
    }
    try {
      // Suspends until the local state has caught up with the received clock.
      await(clock)
    }
    catch (e: TimedOutWaitingForClockException) {
      if (log.isWarnEnabled) {
        log.warn(e, displayName + decode(1770559204, -1770563397, -1770584565))
      }
      // Only the clock timeout is turned into RpcCausalityTimeout, and it keeps the original
      // exception as its cause; any other exception propagates unchanged.
      throw RpcCausalityTimeout(decode(1770559211, -1770568018, -1770584565), e)
    }
  }

  // Unpacks two segments of length-prefixed chunks, each chunk XOR-masked with its segment's seed.
  private fun loadEncodedStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(10)
    var count = 0
    // Each triple holds a segment's data, its first chunk length as a char code, and the seed that
    // masks its chunks.
    for ((data, firstLength, seed) in listOf(Triple("", '/', 12), Triple("", '\'', 65))) {
      var length = firstLength.code
      // Starting at -1 makes the first increment land on 0; later increments step over the length
      // char that sits before each chunk. For a first length of 3, the first chunk is data[0..2],
      // the next length char is data[3], and the next chunk starts at 4.
      var offset = -1
      while (true) {
        offset++
        val chars = data.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          // The per-position mask repeats every 7 chars and is XOR-combined with the segment seed.
          val mask = when (j % 7) {
            0 -> 78
            1 -> 39
            2 -> 15
            3 -> 47
            4 -> 93
            5 -> 62
            else -> 72
          }
          chars[j] = (chars[j].code xor (seed xor mask)).toChar()
        }
        // count is not reset between segments, so the strings of the second segment take the slots
        // after those of the first.
        strings[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) break
        length = data[offset].code
      }
    }
    return strings
  }

  // Decodes a stored string on first use and caches it.
  private fun decode(id: Int, key: Int, salt: Int): String {
    // The slot depends only on id and salt, and key is used only for decoding the chars.
    val slot = (id xor salt xor 0xffff90e8.toInt()) and 0xffff
    // Each slot is decoded on its first use, and later calls return the cached string.
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded char picks the shift from a fixed table; values not
      // listed fall to the else branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 248; 1 -> 90; 2 -> 219; 3 -> 26; 4 -> 160; 5 -> 185; 6 -> 108; 7 -> 144; 8 -> 101; 9 -> 252
        10 -> 0; 11 -> 112; 12 -> 201; 13 -> 207; 14 -> 77; 15 -> 255; 16 -> 97; 17 -> 251; 18 -> 228; 19 -> 153
        20 -> 171; 21 -> 155; 22 -> 85; 23 -> 121; 24 -> 169; 25 -> 146; 26 -> 209; 27 -> 105; 28 -> 190; 29 -> 98
        30 -> 229; 31 -> 81; 32 -> 94; 33 -> 13; 34 -> 3; 35 -> 246; 36 -> 214; 37 -> 165; 38 -> 234; 39 -> 180
        40 -> 15; 41 -> 2; 42 -> 111; 43 -> 124; 44 -> 52; 45 -> 5; 46 -> 194; 47 -> 41; 48 -> 249; 49 -> 152
        50 -> 110; 51 -> 23; 52 -> 205; 53 -> 132; 54 -> 204; 55 -> 188; 56 -> 60; 57 -> 223; 58 -> 9; 59 -> 84
        60 -> 74; 61 -> 151; 62 -> 53; 63 -> 31; 64 -> 245; 65 -> 115; 66 -> 216; 67 -> 157; 68 -> 189; 69 -> 226
        70 -> 133; 71 -> 178; 72 -> 247; 73 -> 148; 74 -> 39; 75 -> 182; 76 -> 227; 77 -> 117; 78 -> 86; 79 -> 232
        80 -> 103; 81 -> 63; 82 -> 210; 83 -> 170; 84 -> 139; 85 -> 136; 86 -> 167; 87 -> 125; 88 -> 159; 89 -> 173
        90 -> 116; 91 -> 141; 92 -> 83; 93 -> 57; 94 -> 8; 95 -> 30; 96 -> 213; 97 -> 73; 98 -> 62; 99 -> 25
        100 -> 172; 101 -> 58; 102 -> 126; 103 -> 150; 104 -> 92; 105 -> 176; 106 -> 48; 107 -> 17; 108 -> 16; 109 -> 99
        110 -> 175; 111 -> 89; 112 -> 67; 113 -> 113; 114 -> 217; 115 -> 4; 116 -> 35; 117 -> 10; 118 -> 238; 119 -> 66
        120 -> 168; 121 -> 137; 122 -> 183; 123 -> 241; 124 -> 237; 125 -> 138; 126 -> 40; 127 -> 220; 128 -> 27; 129 -> 69
        130 -> 166; 131 -> 91; 132 -> 102; 133 -> 51; 134 -> 208; 135 -> 253; 136 -> 114; 137 -> 19; 138 -> 164; 139 -> 38
        140 -> 78; 141 -> 197; 142 -> 109; 143 -> 240; 144 -> 54; 145 -> 186; 146 -> 242; 147 -> 212; 148 -> 68; 149 -> 119
        150 -> 230; 151 -> 107; 152 -> 106; 153 -> 202; 154 -> 44; 155 -> 34; 156 -> 70; 157 -> 46; 158 -> 163; 159 -> 122
        160 -> 147; 161 -> 196; 162 -> 22; 163 -> 104; 164 -> 37; 165 -> 243; 166 -> 96; 167 -> 145; 168 -> 200; 169 -> 59
        170 -> 254; 171 -> 184; 172 -> 206; 173 -> 231; 174 -> 29; 175 -> 127; 176 -> 193; 177 -> 129; 178 -> 82; 179 -> 225
        180 -> 130; 181 -> 215; 182 -> 7; 183 -> 181; 184 -> 192; 185 -> 187; 186 -> 154; 187 -> 191; 188 -> 131; 189 -> 20
        190 -> 162; 191 -> 199; 192 -> 156; 193 -> 195; 194 -> 177; 195 -> 161; 196 -> 179; 197 -> 42; 198 -> 203; 199 -> 118
        200 -> 56; 201 -> 79; 202 -> 88; 203 -> 93; 204 -> 198; 205 -> 65; 206 -> 224; 207 -> 45; 208 -> 128; 209 -> 143
        210 -> 211; 211 -> 135; 212 -> 236; 213 -> 33; 214 -> 80; 215 -> 12; 216 -> 140; 217 -> 158; 218 -> 47; 219 -> 123
        220 -> 100; 221 -> 55; 222 -> 120; 223 -> 149; 224 -> 71; 225 -> 134; 226 -> 95; 227 -> 221; 228 -> 49; 229 -> 6
        230 -> 24; 231 -> 233; 232 -> 72; 233 -> 14; 234 -> 235; 235 -> 239; 236 -> 142; 237 -> 11; 238 -> 174; 239 -> 61
        240 -> 87; 241 -> 50; 242 -> 28; 243 -> 250; 244 -> 18; 245 -> 32; 246 -> 244; 247 -> 76; 248 -> 218; 249 -> 1
        250 -> 21; 251 -> 64; 252 -> 36; 253 -> 43; 254 -> 75
        else -> 222
      }
      val mix = key xor salt
      // The low byte of key xor salt starts the key for even positions, and the next byte starts
      // the key for odd positions, each lowered by shift and wrapped into 0..255. For example, a
      // byte of 10 with a shift of 20 gives -10 + 256 = 246.
      var evenKey = (mix and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mix and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions keep separate running keys. After each char its key is rotated
      // right by 3 within 8 bits and XORed with the char just decoded, so the chars must be
      // decoded front to back.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interning lets repeated lookups of the same slot share a single String instance.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
