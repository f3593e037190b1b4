/*
 * Exposes a project-scoped remote cache of byte-array keys and values through the ManagedCache
 * interface. Building the object starts an asynchronous request that creates the cache on the
 * remote side and yields its entries. entries() awaits that result, while put, get and remove
 * first wait for the request to finish and then send each call through RemoteManagedCacheApi under
 * the same CacheId. The cache name's suffix comes from a companion table of masked strings, which
 * is unpacked when the companion loads and decoded on demand, once per slot.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

class RemoteCache(
  cacheName: String,
  serDeVersion: Int,
  coroutineScope: CoroutineScope,
  project: Project
) : ManagedCache<ByteArray, ByteArray> {
  /**
   * Pairs the given name plus a suffix from the companion table with the project's id; every
   * remote call below reuses this one id.
   */
  private val cacheId = CacheId(
    cacheName + decryptString(-1889767260 - -15379, -1889767260 - -10431, 55024715766649L.toInt()),
    project.projectId()
  )

  /**
   * async starts at once in coroutineScope when the object is built, so creation is requested once
   * per instance; if the scope is cancelled first, awaiting in entries() throws.
   */
  private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>> = coroutineScope.async {
    val thinCacheProxy = RemoteManagedCacheApi.getInstance()
    thinCacheProxy.createCacheAndProvideEntries(
      cacheId,
      RemoteManagedCacheBuildParams(serDeVersion)
    )
  }

  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
    return remoteContentDeferred.await()
  }

  /**
   * join only waits for completion and does not rethrow a failure of the creation request, so put,
   * get and remove still go ahead afterwards, while entries() surfaces that failure.
   */
  private suspend fun ensureReadyForWork() {
    remoteContentDeferred.join()
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()
    val thinCacheProxy = RemoteManagedCacheApi.getInstance()
    return thinCacheProxy.put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()
    val thinCacheProxy = RemoteManagedCacheApi.getInstance()
    return thinCacheProxy.get(cacheId, key)
  }

  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    val thinCacheProxy = RemoteManagedCacheApi.getInstance()
    // Removal is sent as a put of a null value for the key.
    return thinCacheProxy.put(cacheId, key, null)
  }

  private companion object {
    // Masked string table, unpacked once and decoded lazily on first lookup
    private val encryptedStrings: Array<String?> = unpackAll()
    /**
     * Holds decoded strings by slot, filled by decryptString; null marks a slot not decoded yet.
     */
    private val decryptedStrings = arrayOfNulls<String>(6)

    private fun unpackAll(): Array<String?> {
      val table = arrayOfNulls<String>(6)
      // The returned count is the next free slot, so the second source keeps filling the same
      // table right after the first.
      val count = unpackStrings("", 9, 8, table, 0)
      unpackStrings("", 47, 6, table, count)
      return table
    }

    // Every chunk after the first is preceded by a char holding its length
    private fun unpackStrings(packed: String, firstLength: Int, keyBase: Int, table: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      // Starts at -1 because the loop increments before reading; on later rounds that increment
      // steps past the length char read at the end of the previous round.
      var offset = -1
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + length).toCharArray()
        var pos = 0
        do {
          // The mask repeats every 7 chars and is XORed with keyBase, e.g. keyBase 8 at pos 0
          // gives 8 xor 67 = 75.
          val mask = when (pos % 7) {
            0 -> 67; 1 -> 101; 2 -> 68; 3 -> 82; 4 -> 14; 5 -> 6
            else -> 29
          }
          chars[pos] = (chars[pos].code xor (keyBase xor mask)).toChar()
          pos++
        } while (pos < chars.size)
        table[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return count
        }
        // The char right after a chunk gives, as its code, the length of the next chunk.
        length = packed[offset].code
      }
    }

    private fun substitution(value: Int): Int = when (value) {
      0 -> 73; 1 -> 89; 2 -> 75; 3 -> 74; 4 -> 243; 5 -> 157; 6 -> 50; 7 -> 103
      8 -> 175; 9 -> 64; 10 -> 76; 11 -> 213; 12 -> 68; 13 -> 21; 14 -> 155; 15 -> 98
      16 -> 172; 17 -> 188; 18 -> 177; 19 -> 28; 20 -> 92; 21 -> 55; 22 -> 210; 23 -> 236
      24 -> 229; 25 -> 3; 26 -> 22; 27 -> 232; 28 -> 138; 29 -> 181; 30 -> 23; 31 -> 120
      32 -> 2; 33 -> 165; 34 -> 121; 35 -> 251; 36 -> 44; 37 -> 191; 38 -> 42; 39 -> 66
      40 -> 61; 41 -> 254; 42 -> 93; 43 -> 72; 44 -> 246; 45 -> 141; 46 -> 248; 47 -> 145
      48 -> 135; 49 -> 130; 50 -> 109; 51 -> 122; 52 -> 20; 53 -> 69; 54 -> 147; 55 -> 179
      56 -> 194; 57 -> 184; 58 -> 111; 59 -> 253; 60 -> 203; 61 -> 209; 62 -> 77; 63 -> 234
      64 -> 242; 65 -> 56; 66 -> 156; 67 -> 255; 68 -> 40; 69 -> 82; 70 -> 161; 71 -> 225
      72 -> 94; 73 -> 39; 74 -> 167; 75 -> 250; 76 -> 71; 77 -> 17; 78 -> 140; 79 -> 90
      80 -> 88; 81 -> 80; 82 -> 101; 83 -> 208; 84 -> 95; 85 -> 170; 86 -> 118; 87 -> 32
      88 -> 252; 89 -> 182; 90 -> 239; 91 -> 124; 92 -> 129; 93 -> 47; 94 -> 189; 95 -> 107
      96 -> 11; 97 -> 119; 98 -> 31; 99 -> 227; 100 -> 78; 101 -> 127; 102 -> 228; 103 -> 197
      104 -> 43; 105 -> 115; 106 -> 137; 107 -> 249; 108 -> 221; 109 -> 108; 110 -> 160; 111 -> 154
      112 -> 128; 113 -> 99; 114 -> 199; 115 -> 84; 116 -> 215; 117 -> 41; 118 -> 176; 119 -> 202
      120 -> 9; 121 -> 18; 122 -> 146; 123 -> 142; 124 -> 60; 125 -> 57; 126 -> 123; 127 -> 217
      128 -> 105; 129 -> 158; 130 -> 219; 131 -> 153; 132 -> 238; 133 -> 63; 134 -> 230; 135 -> 15
      136 -> 200; 137 -> 245; 138 -> 5; 139 -> 79; 140 -> 133; 141 -> 150; 142 -> 24; 143 -> 168
      144 -> 45; 145 -> 65; 146 -> 125; 147 -> 231; 148 -> 54; 149 -> 35; 150 -> 83; 151 -> 240
      152 -> 100; 153 -> 205; 154 -> 51; 155 -> 178; 156 -> 116; 157 -> 48; 158 -> 201; 159 -> 97
      160 -> 38; 161 -> 126; 162 -> 85; 163 -> 211; 164 -> 216; 165 -> 117; 166 -> 164; 167 -> 58
      168 -> 235; 169 -> 14; 170 -> 183; 171 -> 114; 172 -> 110; 173 -> 195; 174 -> 16; 175 -> 46
      176 -> 174; 177 -> 37; 178 -> 159; 179 -> 7; 180 -> 212; 181 -> 143; 182 -> 192; 183 -> 27
      184 -> 206; 185 -> 198; 186 -> 226; 187 -> 244; 188 -> 186; 189 -> 8; 190 -> 220; 191 -> 19
      192 -> 131; 193 -> 162; 194 -> 52; 195 -> 224; 196 -> 148; 197 -> 67; 198 -> 10; 199 -> 49
      200 -> 222; 201 -> 59; 202 -> 214; 203 -> 87; 204 -> 180; 205 -> 62; 206 -> 30; 207 -> 33
      208 -> 70; 209 -> 207; 210 -> 151; 211 -> 36; 212 -> 166; 213 -> 149; 214 -> 102; 215 -> 139
      216 -> 136; 217 -> 1; 218 -> 113; 219 -> 204; 220 -> 185; 221 -> 190; 222 -> 34; 223 -> 6
      224 -> 171; 225 -> 134; 226 -> 4; 227 -> 173; 228 -> 247; 229 -> 25; 230 -> 106; 231 -> 112
      232 -> 0; 233 -> 223; 234 -> 29; 235 -> 144; 236 -> 53; 237 -> 233; 238 -> 218; 239 -> 163
      240 -> 169; 241 -> 152; 242 -> 86; 243 -> 91; 244 -> 132; 245 -> 193; 246 -> 13; 247 -> 104
      248 -> 26; 249 -> 241; 250 -> 12; 251 -> 237; 252 -> 81; 253 -> 187; 254 -> 196
      else -> 96
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits pick the slot, so index and key must combine with the constant to
      // land inside the six-slot table.
      val slot = (index xor key xor 0xffffb7cd.toInt()) and 0xffff
      // Returns the stored string, so each slot is decoded at most once.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The substituted low byte of the first char is the shift taken from both starting keys.
      val shift = substitution(chars[0].code and 0xff)
      val mixed = seed xor key
      // Subtracting the shift can go negative; adding 256 brings it back into 0..255, e.g. low
      // byte 10 with shift 73 gives -63, then 193.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key uses the second byte of mixed in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Each key evolves from the previously decoded char at the same parity
      for (pos in chars.indices) {
        if (pos % 2 == 0) {
          chars[pos] = (chars[pos].code xor evenKey).toChar()
          // Rotates the key right by 3 bits within a byte and XORs in the char just decoded, e.g.
          // key 1 becomes 32 before the XOR, so each char's key depends on earlier chars of the
          // same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
        } else {
          chars[pos] = (chars[pos].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
        }
      }
      // Interning yields one canonical instance, which is stored so later calls for this slot
      // return it directly.
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }
  }

}
