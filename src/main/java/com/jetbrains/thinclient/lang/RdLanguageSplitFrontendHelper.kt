/*
 * Builds one combined ModulesInfo for a language plugin split across a backend and a frontend.
 * Module and extension statistics come from the backend through RdLanguageSplitRpc and from the
 * frontend descriptor through RdLanguageSplitHelper, and collectAllModulesInfo merges them by
 * name. Each module is typed by which side reports it, and each extension is rebuilt with a flag
 * saying whether that type is allowed. The private helpers turn an encoded string pool, unpacked
 * once when the object is initialised, into the texts used by the error branch, caching each
 * decoded string.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  /**
   * Filled once when the object is initialised; decryptString reads its entries by index and never
   * changes them.
   */
  private val encryptedStrings: Array<String?> = decodeStringPool()
  /**
   * Cache for decryptString, sized like the pool so each pool index has one slot; a slot stays
   * null until that string is first decoded.
   */
  private val decryptedStrings = arrayOfNulls<String>(3)

  // Per-string offset, selected by the low byte of the first encoded character.
  private val shiftTable = intArrayOf(
    49, 113, 200, 20, 144, 162, 232, 188, 202, 77, 14, 105, 194, 197, 161, 117,
    135, 92, 76, 226, 136, 206, 155, 209, 97, 17, 210, 158, 189, 179, 93, 110,
    243, 46, 166, 40, 83, 173, 41, 180, 160, 223, 104, 54, 120, 201, 13, 225,
    184, 31, 3, 88, 224, 207, 143, 246, 132, 183, 72, 125, 216, 245, 6, 48,
    251, 219, 130, 175, 252, 131, 177, 154, 253, 114, 247, 218, 64, 99, 108, 60,
    220, 196, 248, 7, 205, 22, 137, 157, 255, 198, 203, 185, 73, 65, 116, 128,
    61, 2, 124, 115, 18, 149, 34, 240, 146, 142, 230, 26, 57, 4, 35, 28,
    33, 50, 151, 100, 37, 239, 86, 42, 208, 84, 112, 74, 62, 81, 145, 119,
    67, 169, 78, 38, 141, 94, 121, 187, 70, 148, 51, 96, 1, 87, 178, 66,
    150, 44, 32, 229, 103, 55, 233, 63, 237, 213, 16, 235, 122, 217, 211, 23,
    69, 47, 133, 91, 193, 164, 25, 249, 199, 12, 111, 138, 231, 15, 58, 254,
    244, 56, 53, 241, 238, 147, 95, 5, 24, 118, 0, 29, 129, 195, 134, 227,
    234, 172, 9, 27, 79, 59, 214, 192, 127, 21, 75, 19, 39, 163, 123, 36,
    109, 101, 52, 167, 107, 152, 165, 89, 126, 153, 190, 140, 98, 182, 215, 174,
    181, 250, 90, 68, 228, 139, 11, 170, 222, 204, 159, 43, 106, 171, 186, 102,
    10, 191, 236, 80, 242, 176, 45, 30, 85, 212, 82, 168, 71, 221, 156, 8
  )

  suspend fun collectAllModulesInfo(
    frontendPluginDescriptor: IdeaPluginDescriptor,
    backendPluginId: String,
  ): RdLanguageSplitHelper.Companion.ModulesInfo {
    val stringKey = 20396204201361L
    val backendStats = RdLanguageSplitRpc.getInstance().getModulesInfo(backendPluginId)
    val frontendStats = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)
    val modules = mutableListOf<RdLanguageSplitHelper.Companion.ModuleInfo>()
    // associateBy keeps the last entry when one side reports the same module name twice.
    val backModuleInfoMap = backendStats.modules.associateBy { it.moduleName }
    val frontModuleInfoMap = frontendStats.modules.associateBy { it.moduleName }
    // The set union lists backend names first, then frontend-only names, each exactly once.
    for (moduleName in backModuleInfoMap.keys + frontModuleInfoMap.keys) {
      val moduleType = when {
        moduleName in backModuleInfoMap && moduleName in frontModuleInfoMap -> RdLanguageSplitHelper.Companion.ModuleType.COMMON
        moduleName in backModuleInfoMap -> RdLanguageSplitHelper.Companion.ModuleType.BE
        moduleName in frontModuleInfoMap -> RdLanguageSplitHelper.Companion.ModuleType.FE
        else -> error(decryptString(595451010 + 17202, -595451010 - 20306, stringKey.toInt()) + moduleName +
                      decryptString(595451010 + 17203, 595451010 + 11621, stringKey.toInt()))
      }
      // For a COMMON module the backend entry wins; the non-null assertion holds because the name
      // came from the keys of one of the two maps.
      val stat = backModuleInfoMap[moduleName] ?: frontModuleInfoMap[moduleName]!!

      // The third argument is true only when the module's computed type is in
      // whereItRuns.allowedTypes; the other fields are copied unchanged.
      val extensions = stat.extensions.map { extensionInfo ->
        RdLanguageSplitHelper.Companion.ExtensionInfo(
          extensionInfo.epName,
          extensionInfo.whereItRuns,
          extensionInfo.whereItRuns.allowedTypes.contains(moduleType),
          extensionInfo.severity,
          extensionInfo.implementationList
        )
      }
      modules.add(
        RdLanguageSplitHelper.Companion.ModuleInfo(stat.moduleName, moduleType, extensions)
      )
    }
    val missingExtensions = mutableListOf<RdLanguageSplitHelper.Companion.ExtensionInfo>()
    val backExtensionMap = backendStats.missingMandatoryExtensions.associateBy { it.epName }
    val frontExtensionMap = frontendStats.missingMandatoryExtensions.associateBy { it.epName }
    for (epName in backExtensionMap.keys + frontExtensionMap.keys) {
      val stat = backExtensionMap[epName] ?: frontExtensionMap[epName]!!
      // Example: a non-common extension point missing only on the frontend is still reported; when
      // an epName appears on both sides, the backend entry's whereItRuns decides the branch.
      if (stat.whereItRuns != RdLanguageSplitHelper.Companion.WhereItRuns.COMMON) missingExtensions.add(stat)
      // a common extension counts as missing only when both sides lack it
      else if (epName in backExtensionMap && epName in frontExtensionMap) missingExtensions.add(stat)
    }
    return RdLanguageSplitHelper.Companion.ModulesInfo(modules, missingExtensions)
  }

  // Splits the encoded pool into length-prefixed chunks and unmasks each one.
  private fun decodeStringPool(): Array<String?> {
    val pool = ""
    val masks = intArrayOf(20, 124, 43, 74, 24, 26, 85)
    val strings = arrayOfNulls<String>(3)
    var count = 0
    var offset = -1
    // The first chunk's length is fixed at eight; each later length is read from the character
    // just before its chunk, which the increment at the loop top then skips.
    var chunkLength = 8
    while (true) {
      offset++
      val chars = pool.substring(offset, offset + chunkLength).toCharArray()
      for (i in chars.indices) {
        // Each character is xored with 52 xor a mask chosen by its position modulo seven, so the
        // mask cycle restarts at every chunk.
        chars[i] = (chars[i].code xor (52 xor masks[i % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      offset += chunkLength
      if (offset >= pool.length) break
      chunkLength = pool[offset].code
    }
    return strings
  }

  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of the xored id and key become the pool index and cache slot.
    val index = (id xor key xor 0xffff8a25.toInt()) and 0xffff
    decryptedStrings[index]?.let { return it }
    val chars = encryptedStrings[index]!!.toCharArray()
    // The first encoded character picks the shift, so both running keys depend on the string
    // itself as well as on seed and key.
    val shift = shiftTable[chars[0].code and 0xff]
    val mixed = seed xor key
    var evenKey = (mixed and 0xff) - shift
    // Wraps into 0..255, e.g. a low byte of 10 with a shift of 40 gives -30, stored as 226.
    if (evenKey < 0) evenKey += 256
    // Odd positions start from the second byte of mixed, shifted the same way.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The key is rotated right by three within eight bits and xored with the character just
        // decoded, so each later even character depends on all earlier even ones.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        // Same chaining for odd positions, kept separate from the even key.
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val result = String(chars).intern()
    // Later calls that reach the same index return this cached value without touching the pool
    // again.
    decryptedStrings[index] = result
    return result
  }
}
