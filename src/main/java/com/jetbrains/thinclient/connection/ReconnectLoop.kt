/*
 * Repeats connection attempts until one succeeds, reading the current endpoint from a state flow
 * before each attempt. run starts a background ConnectionProbe, takes one lifetime from the
 * manager's sequential lifetimes, and gives each attempt its own nested lifetime that is
 * terminated when the attempt fails. Each failure is reported to the lifecycle usage collector and
 * then retried at once if the endpoint changed, rethrown for cancellation or a failure of type f,
 * or otherwise retried after the configured delay. Log texts come from a companion that builds an
 * encoded table when the class loads and decodes each entry on first request.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.F.f.F
import com.intellij.platform.split.connection.F.f.f
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.connection.failure.RetryableFailure
import com.jetbrains.thinclient.connection.settings.ReconnectSettings
import com.jetbrains.thinclient.session.ConnectionStateHub
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.TimeSource

/**
 * Holds no mutable state of its own, so all retry state lives in the locals of run and in the
 * shared flow and manager.
 */
internal class ReconnectLoop(
  private val flow: StateFlow<ConnectionInfo>,
  private val manager: ClientConnectionManager,
) {
  /**
   * Returns normally only after manager.connect succeeds; it throws on cancellation of the scope,
   * on a failure of type f against an unchanged endpoint, or from the final ensureActive check.
   */
  suspend fun run(scope: CoroutineScope) {
    // Long.toInt keeps only the low 32 bits; the result is the salt that every decodeString call
    // in this method combines with its id and seed.
    val salt = 128381775838036L.toInt()
    val initial = flow.value
    manager.log(ClientConnectionManager.logger, decodeString(-908367811, 908389836, salt) + initial.uri)

    // The probe runs concurrently on the Default dispatcher for as long as attempts are being made
    // and is cancelled once the loop exits with a connection.
    val probeJob = scope.launch(Dispatchers.Default) {
      ConnectionProbe(initial, scope)
    }

    // All attempt lifetimes are nested under this single lifetime, so terminating it also ends any
    // attempt still attached to it.
    val rootLifetime = ClientConnectionManager.getSequentialLifetimes(manager).next()
    var info = flow.value
    // The mark is taken before the first attempt, so the reported elapsed time covers every failed
    // attempt and delay, not just the last connect.
    val mark = TimeSource.Monotonic.markNow()
    while (true) {
      scope.ensureActive()
      // Re-read on every pass so an endpoint published by another party during the delay is used
      // by the next attempt.
      info = flow.value
      ConnectionStateHub.fetcher.setState(ConnectionStateKind.Connecting)
      // A fresh nested lifetime per attempt lets a failed attempt release its resources without
      // touching the root lifetime.
      val attemptDef = rootLifetime.createNested()
      try {
        manager.connect(attemptDef.lifetime, info)
        break
      }
      catch (e: CancellationException) {
        // Cancellation is rethrown after cleanup so it is neither counted as a retryable failure
        // nor delayed.
        attemptDef.terminate()
        throw e
      }
      catch (t: Throwable) {
        attemptDef.terminate()

        // Every non-cancellation failure is reported, including the ones that are later rethrown
        // or retried without delay.
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
          manager.session.settings.autoReconnect,
          true,
          manager.session.settings.retryCount,
          manager.session.statistics.pingDirect.value.toInt(),
          manager.session.statistics.pingUiThread.value.toInt(),
        )

        when (t) {
          is f, is RetryableFailure -> {
            // If the endpoint changed meanwhile, retry right away against the new one
            val newInfo = flow.value
            // Comparison is by uri only; other changes in ConnectionInfo with the same uri fall
            // through to the normal failure handling.
            if (newInfo.uri != info.uri) {
              manager.log(ClientConnectionManager.logger,
                          decodeString(-908367812, -908370396, salt) + newInfo.uri +
                          decodeString(-908367809, 908376949, salt) + info.uri +
                          decodeString(-908367810, -908363499, salt))
              // Skips the delay, so a changed endpoint gets a new attempt immediately.
              continue
            }

            if (t is f) {
              manager.log(ClientConnectionManager.logger,
                          decodeString(-908367815, 908383050, salt) + t.message + decodeString(-908367816, 908364054, salt), t)
              // A failure of type f ends the loop, but only when the endpoint has not changed;
              // otherwise the continue above has already retried it.
              throw t
            }
            else {
              manager.log(ClientConnectionManager.logger,
                          decodeString(-908367813, -908367664, salt) + (t as F).message + decodeString(-908367814, -908375396, salt), t)
            }
          }
        }

        // Throwables that are neither f nor RetryableFailure also arrive here, so they are retried
        // after the same delay instead of propagating.
        val delayDuration = ReconnectSettings.instance.options().reconnectDelay()
        manager.log(ClientConnectionManager.logger,
                    decodeString(-908367819, 908378916, salt) + t.message + decodeString(-908367820, -908388645, salt) + delayDuration, t)
        delay(delayDuration)
      }
    }

    val elapsed = mark.elapsedNow()
    // The probe is cancelled before the activity check, so it is stopped even if the scope turns
    // out to be cancelled.
    probeJob.cancel()
    scope.ensureActive()
    manager.logReconnectionSucceeded(elapsed)
    manager.log(ClientConnectionManager.logger,
                decodeString(-908367817, 908391878, salt) + info.uri +
                decodeString(-908367818, 908393401, salt) + elapsed.inWholeMilliseconds.toString() +
                decodeString(-908367823, -908388116, salt))
  }

  // Log messages are kept encoded and decoded lazily on first use
  private companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Each chunk is preceded by one character giving its length, except the first, whose length is
     * fixed by the initial chunkLength; two data passes are read, each with its own key, and all
     * chunks go into one table in order.
     */
    init {
      val strings = arrayOfNulls<String>(14)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = '+'.code
      var pos = -1
      var key = 6
      var lastPart = false
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the pass key combined with a per-position value that
          // repeats every seven characters.
          chars[index] = (chars[index].code xor (key xor roundKey(index % 7))).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < dataLength) {
          chunkLength = data[pos].code
          continue
        }
        // After the first pass ends, the state is reset for the second pass; the loop stops when
        // the second pass is used up.
        if (lastPart) break
        data = ""
        dataLength = data.length
        chunkLength = 3
        pos = -1
        key = 122
        lastPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(14)
    }

    private fun roundKey(position: Int): Int = when (position) {
      0 -> 114
      1 -> 74
      2 -> 88
      3 -> 15
      4 -> 36
      5 -> 26
      else -> 76
    }

    /**
     * Maps the low byte of an entry's first character to the shift subtracted from both starting
     * keys in decodeString.
     */
    private fun keyByte(value: Int): Int = when (value) {
      0 -> 131; 1 -> 250; 2 -> 227; 3 -> 75; 4 -> 203; 5 -> 195; 6 -> 122; 7 -> 201
      8 -> 10; 9 -> 32; 10 -> 67; 11 -> 212; 12 -> 113; 13 -> 157; 14 -> 41; 15 -> 115
      16 -> 51; 17 -> 238; 18 -> 187; 19 -> 207; 20 -> 17; 21 -> 208; 22 -> 16; 23 -> 142
      24 -> 29; 25 -> 105; 26 -> 97; 27 -> 247; 28 -> 240; 29 -> 170; 30 -> 4; 31 -> 19
      32 -> 205; 33 -> 184; 34 -> 85; 35 -> 119; 36 -> 63; 37 -> 42; 38 -> 225; 39 -> 65
      40 -> 151; 41 -> 31; 42 -> 1; 43 -> 129; 44 -> 135; 45 -> 237; 46 -> 221; 47 -> 108
      48 -> 36; 49 -> 48; 50 -> 102; 51 -> 11; 52 -> 68; 53 -> 242; 54 -> 86; 55 -> 34
      56 -> 136; 57 -> 220; 58 -> 154; 59 -> 188; 60 -> 235; 61 -> 52; 62 -> 241; 63 -> 93
      64 -> 189; 65 -> 123; 66 -> 38; 67 -> 213; 68 -> 229; 69 -> 2; 70 -> 40; 71 -> 254
      72 -> 43; 73 -> 7; 74 -> 13; 75 -> 18; 76 -> 245; 77 -> 171; 78 -> 159; 79 -> 145
      80 -> 206; 81 -> 15; 82 -> 168; 83 -> 150; 84 -> 5; 85 -> 101; 86 -> 190; 87 -> 232
      88 -> 25; 89 -> 54; 90 -> 133; 91 -> 191; 92 -> 95; 93 -> 174; 94 -> 244; 95 -> 192
      96 -> 22; 97 -> 144; 98 -> 53; 99 -> 56; 100 -> 55; 101 -> 198; 102 -> 152; 103 -> 253
      104 -> 30; 105 -> 120; 106 -> 28; 107 -> 179; 108 -> 70; 109 -> 160; 110 -> 176; 111 -> 60
      112 -> 106; 113 -> 20; 114 -> 76; 115 -> 134; 116 -> 78; 117 -> 211; 118 -> 162; 119 -> 12
      120 -> 204; 121 -> 37; 122 -> 92; 123 -> 178; 124 -> 73; 125 -> 143; 126 -> 74; 127 -> 183
      128 -> 112; 129 -> 175; 130 -> 14; 131 -> 181; 132 -> 186; 133 -> 243; 134 -> 44; 135 -> 100
      136 -> 138; 137 -> 35; 138 -> 180; 139 -> 193; 140 -> 149; 141 -> 155; 142 -> 165; 143 -> 77
      144 -> 132; 145 -> 146; 146 -> 185; 147 -> 96; 148 -> 111; 149 -> 223; 150 -> 222; 151 -> 21
      152 -> 127; 153 -> 164; 154 -> 104; 155 -> 251; 156 -> 158; 157 -> 202; 158 -> 219; 159 -> 71
      160 -> 27; 161 -> 39; 162 -> 3; 163 -> 214; 164 -> 255; 165 -> 226; 166 -> 103; 167 -> 45
      168 -> 58; 169 -> 163; 170 -> 167; 171 -> 166; 172 -> 33; 173 -> 246; 174 -> 110; 175 -> 239
      176 -> 177; 177 -> 182; 178 -> 47; 179 -> 173; 180 -> 114; 181 -> 64; 182 -> 218; 183 -> 8
      184 -> 116; 185 -> 80; 186 -> 231; 187 -> 0; 188 -> 210; 189 -> 49; 190 -> 228; 191 -> 87
      192 -> 217; 193 -> 215; 194 -> 98; 195 -> 209; 196 -> 153; 197 -> 57; 198 -> 94; 199 -> 62
      200 -> 234; 201 -> 169; 202 -> 230; 203 -> 125; 204 -> 172; 205 -> 199; 206 -> 130; 207 -> 9
      208 -> 126; 209 -> 121; 210 -> 196; 211 -> 107; 212 -> 83; 213 -> 117; 214 -> 236; 215 -> 249
      216 -> 252; 217 -> 89; 218 -> 61; 219 -> 140; 220 -> 46; 221 -> 99; 222 -> 69; 223 -> 137
      224 -> 82; 225 -> 224; 226 -> 139; 227 -> 194; 228 -> 81; 229 -> 23; 230 -> 197; 231 -> 147
      232 -> 26; 233 -> 233; 234 -> 128; 235 -> 161; 236 -> 79; 237 -> 118; 238 -> 66; 239 -> 109
      240 -> 72; 241 -> 156; 242 -> 88; 243 -> 90; 244 -> 216; 245 -> 141; 246 -> 91; 247 -> 6
      248 -> 200; 249 -> 50; 250 -> 148; 251 -> 84; 252 -> 124; 253 -> 24; 254 -> 248
      else -> 59
    }

    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits of id, salt and the constant combined are kept as the table slot.
      val slot = (id xor salt xor 0xffff9369.toInt()) and 0xffff
      // Each slot is decoded at most once per successful check; later calls return the cached
      // interned string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = keyByte(chars[0].code and 0xff)
        val mixed = seed xor salt
        // Wraps into 0 to 255, e.g. a low byte of 10 with a shift of 20 gives -10, which becomes
        // 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          // Even and odd positions use separate keys, each seeded from a different byte of seed
          // xor salt.
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // The key rotates right by three within eight bits and mixes in the character just
            // decoded, so each key depends on every earlier character at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
