/*
 * Reacts to a stream of connection events by keeping at most one tracked connection process, and
 * decodes its log messages from a small string pool on first use. A disconnect event cancels the
 * current process's job, waits for it, and clears the shared reference. A new-connection event
 * either redirects a still-active process to the new URI through its state flow, or runs a fresh
 * connection attempt. That attempt either terminates the link loop on a failure result or launches
 * a tracking task whose job becomes the current process. The two Ref holders keep this state
 * between successive emit calls.
 */
package com.jetbrains.thinclient.link

import com.intellij.openapi.util.BuildNumber
import com.intellij.openapi.util.Ref
import com.intellij.platform.split.connection.F.r
import com.jetbrains.thinclient.connection.ConnectionFlow
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.session.ConnectionStateHub
import com.jetbrains.thinclient.connection2.ClientConnection
import com.jetbrains.thinclient.connection2.Connectable
import com.jetbrains.thinclient.connection.result.ConnectionError
import com.jetbrains.thinclient.connection.result.Settings
import com.jetbrains.thinclient.connection.result.VersionMismatch

import java.net.URI

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Filled once at file initialization by unpackStrings; slots are read back by decryptString using
 * its computed key.
 */
private val encryptedStrings: Array<String?> = unpackStrings()
/**
 * Cache of decoded strings, with the same 10 slots as the encoded pool, so each entry is decoded
 * at most once.
 */
private val decryptedStrings: Array<String?> = Array(10) { null }
/**
 * Lookup table read at the low byte of an encoded string's first char, so it is indexed in the
 * range 0..255.
 */
private val charTable = intArrayOf(53,187,111,27,122,7,189,83,20,26,223,3,93,164,60,196,224,130,55,150,80,238,28,87,22,14,255,37,65,34,44,143,9,235,250,106,173,234,11,68,54,134,249,125,42,35,29,165,195,177,73,179,141,192,90,155,114,118,98,16,169,242,232,213,204,241,163,216,136,230,225,63,103,161,64,48,43,203,86,82,156,124,215,206,13,176,201,117,109,88,222,217,205,115,50,154,218,214,101,239,119,18,70,193,104,184,57,209,174,185,135,197,76,167,0,207,194,180,199,149,51,219,24,105,162,77,227,131,246,6,127,36,240,4,182,66,47,84,61,145,170,102,123,19,112,40,21,142,38,91,56,49,138,178,113,97,226,108,166,69,17,171,253,15,129,67,71,202,236,190,191,92,128,72,32,208,126,152,254,198,8,168,244,175,146,144,89,148,78,160,158,31,107,62,41,5,100,12,221,229,245,74,33,85,186,140,188,247,59,25,139,132,220,233,46,237,58,151,2,211,79,231,39,251,75,172,99,137,110,30,200,181,228,52,94,121,147,81,210,157,95,96,248,116,1,159,252,212,23,45,10,133,120,183,153,243)

// Fills the encoded string pool from two packed sources.
private fun unpackStrings(): Array<String?> {
    val pool = arrayOfNulls<String>(10)
    // The second source is written starting at the count returned by the first, so its entries
    // follow the first source's entries in the pool.
    val count = unpackPool(pool, 0, "", '6'.code, 71)
    unpackPool(pool, count, "", 15, 45)
    return pool
}

// The first entry of a packed source has an implied length; each later entry is preceded by its length char.
private fun unpackPool(pool: Array<String?>, start: Int, data: String, firstLength: Int, seed: Int): Int {
    // Cycles with period 7 across each entry's chars, so char j uses mask[j % 7].
    val mask = intArrayOf(64, 116, 8, 117, 93, 66, 107)
    var count = start
    var length = firstLength
    var pos = -1
    while (true) {
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
            // Each char is XORed with the source seed combined with its mask element.
            chars[j] = (chars[j].code xor (seed xor mask[j % 7])).toChar()
        }
        pool[count++] = String(chars).intern()
        pos += length
        // Once the position reaches the end of the data the pool index is returned. Otherwise the
        // char at pos is the next entry's length, and the pos++ at the loop top skips past it.
        if (pos >= data.length) {
            return count
        }
        length = data[pos].code
    }
}

// Decodes a pooled string on first use and caches the result.
private fun decryptString(k1: Int, k2: Int, k3: Int): String {
    // The key is reduced to 16 bits and selects the pool slot, so callers must pass values that
    // land in 0..9.
    val key = (k1 xor k3 xor 0xffffa225.toInt()) and 0xffff
    if (decryptedStrings[key] == null) {
        val str = encryptedStrings[key]!!.toCharArray()
        // The first encoded char, before it is decoded, picks the table value that both running
        // keys are offset by.
        val indexCheck = (str[0].code) and 0xff
        val c = charTable[indexCheck]
        val finalKey = (k2 xor k3)
        val maskedKey = finalKey and 0xffff
        // The low byte of finalKey seeds the even-position key and its high byte seeds the
        // odd-position key. Either seed is wrapped into 0..255 when negative; for example 10 - 30
        // = -20 becomes 236.
        val evenBase = (finalKey and 0xff) - c
        var oddKey = ((maskedKey) ushr 8) - c
        if (oddKey < 0) {
            val wrap = 0x100
            oddKey = oddKey + wrap
        }
        var evenKey = evenBase
        if (evenBase < 0) {
            val wrap = 0x100
            evenKey = evenKey + wrap
        }

        var i = 0
        val len = str.size
        while (i < len) {
            val ch = str[i]
            if (i % 2 == 0) {
                val code = ch.toInt()
                val decoded = code xor evenKey
                str[i] = decoded.toChar()
                // After each even char, the 8-bit key is rotated left by 5 (shl 5 or ushr 3,
                // masked to 0xff) and XORed with the decoded char. Each output therefore depends
                // on the earlier plain chars at even positions.
                var rotated = evenKey shl 5
                val shifted = evenKey ushr 3
                rotated = rotated or shifted
                val decodedCode = str[i].toInt()
                rotated = rotated xor decodedCode
                evenKey = rotated and 0xff
            } else {
                val code = ch.toInt()
                val decoded = code xor oddKey
                str[i] = decoded.toChar()
                // The odd positions keep their own chained key, updated the same way from the odd
                // decoded chars.
                var rotated = oddKey shl 5
                val shifted = oddKey ushr 3
                rotated = rotated or shifted
                val decodedCode = str[i].toInt()
                rotated = rotated xor decodedCode
                oddKey = rotated and 0xff
            }
            i++
        }
        val result = String(str).intern()
        decryptedStrings[key] = result
    }
    return decryptedStrings[key]!!
}
/**
 * Shares lastConnection and lastLink with its creator so that state persists across emissions;
 * coroutines it launches belong to scope.
 */
internal class ConnectionTrackerCollector(
  private val lastConnection: Ref<LinkConnectionLoop.ConnectionProcess?>,
  private val lastLink: Ref<URI?>,
  private val linkLoop: LinkConnectionLoop,
  private val scope: CoroutineScope,
) : FlowCollector<ConnectionEvent> {
  override suspend fun emit(value: ConnectionEvent) {
    // Passed as the third key argument; only its low 32 bits reach decryptString through toInt.
    val t: Long = 45794302385402L
    when (value) {
      is LinkConnectionLoop.Disconnect ->{
        val c: String = decryptString(-1361030880 - 21057, 1361030880 - 12509, t.toInt())
        LinkConnectionLoop.logger.info(c)
        // cancelAndJoin suspends until the old job has finished, so the reference is cleared only
        // after the process stops; with no process the safe call skips it.
        lastConnection.get()?.job?.cancelAndJoin()
        lastConnection.set(null)
      }
      is LinkConnectionLoop.NewConnection-> {
        val url: URI = value.url
        // The call on r runs only when the URL differs from the last link seen, and recording it
        // prevents a repeat for the same URL.
        if (lastLink.get() != url) {
          r.F.F().F(false)
          lastLink.set(url)
        }

        val last: LinkConnectionLoop.ConnectionProcess? = lastConnection.get()
        // A live process is reused. Pushing a new ConnectionInfo into its urlFlow hands the new
        // URI to the running task instead of opening another connection.
        if (last != null && last.job.isActive) {
          val flow: MutableStateFlow<ConnectionInfo> = last.urlFlow
          val lastUrl: URI? = flow.value.uri

          val c1: String = decryptString(-1361030880 - 21058, 1361030880 - 16866, t.toInt())
          val c2: String = decryptString(-1361030880 - 21059, -1361030880 + 27051, t.toInt())
          val str = c1 + lastUrl + c2 + url
          LinkConnectionLoop.logger.info(str)
          flow.value = ConnectionInfo(url)
        } else {
          val userName = linkLoop.userName
          val args = ConnectionFlowArguments(userName, url)
          // The result type decides the outcome. Settings, ConnectionError and VersionMismatch
          // each log and terminate the link loop, leaving lastConnection unchanged.
          val connect: Connectable = ConnectionFlow.connect(args)
          when (connect) {
            is Settings -> {
              val c1: String = decryptString(-1361030880 - 21060, 1361030880 - 31969, t.toInt())
              val state = ConnectionStateHub.instance.getStateHolder().getConnectionState().F()
              val str = c1 + state
              LinkConnectionLoop.logger.info(str)
              linkLoop.terminate()
            }
            is ConnectionError -> {
              val c1: String = decryptString(-1361030880 - 21061, 1361030880 + 25027, t.toInt())
              val str = c1 + url
              LinkConnectionLoop.logger.error(str)
              linkLoop.terminate()
            }
            is VersionMismatch -> {
              val c1: String = decryptString(-1361030880 - 21062, 1361030880 + 27764, t.toInt())
              val serverBuild: BuildNumber = connect.serverBuild
              val c2: String = decryptString(-1361030880 - 21063, -1361030880 - 25411, t.toInt())
              val clientBuild: BuildNumber = connect.clientBuild
              val str = c1 + serverBuild + c2 + clientBuild
              LinkConnectionLoop.logger.error(str)
              linkLoop.terminate()
            }
            is ClientConnection -> {
              val c: String = decryptString(-1361030880 - 21064, 1361030880 - 15323, t.toInt())
              LinkConnectionLoop.logger.info(c)
              // This flow is shared by the process record and the task, which lets a later event
              // redirect the task via the reuse branch above.
              val flow: MutableStateFlow<ConnectionInfo> = MutableStateFlow(ConnectionInfo(url))
              val c1: String = decryptString(-1361030880 - 21065, 1361030880 - 23253, t.toInt())
              // The launched job is stored with its flow, so later events can test isActive,
              // redirect it, or cancel it.
              lastConnection.set(
                LinkConnectionLoop.ConnectionProcess(
                  flow,
                  scope.launch(
                    CoroutineName(c1),
                    block = ConnectionTrackerTask(linkLoop, flow, connect)
                  ))
              )
            }
          }
        }
      }
    }
  }
}
