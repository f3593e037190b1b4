/*
 * Starts a client session's action, and when connectionInfo().F() is true, first registers a
 * license service for the session and keeps it registered for as long as the call runs.
 * startSession picks the path. runSession builds the product descriptor, the backend plugin list
 * from createFeedbackRequest and the license registry. It then opens a lifetime whose bracket
 * registers a service built by createLicenseService and later unregisters it. Reflective calls are
 * looked up by numeric id through ReflectionAccess, and log text comes from decryptString, which
 * reads a string table filled when the object is initialised.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.F.f.Q
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.F.L
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionAccess
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.errors.UnknownProductException
import com.jetbrains.thinclient.connection.fls.FlsUrls
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.Function
import kotlin.coroutines.coroutineContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier

internal object HostSessionLauncher {
  // Key table for the encoded string lookup below
  private val stringKeys = intArrayOf(
    167, 67, 254, 132, 107, 255, 133, 193, 70, 225, 30, 137, 232, 234, 102, 82,
    99, 155, 86, 69, 171, 213, 199, 76, 112, 33, 49, 252, 176, 150, 92, 57,
    83, 173, 161, 6, 36, 194, 78, 170, 204, 253, 79, 52, 54, 91, 96, 249,
    216, 115, 228, 153, 122, 7, 40, 60, 13, 134, 95, 166, 84, 50, 208, 23,
    5, 224, 210, 90, 68, 127, 47, 162, 140, 159, 139, 3, 110, 179, 72, 182,
    246, 38, 220, 136, 106, 188, 77, 11, 221, 218, 15, 1, 251, 227, 238, 231,
    212, 200, 165, 35, 203, 123, 177, 230, 16, 0, 27, 233, 121, 243, 42, 81,
    217, 168, 154, 119, 12, 146, 103, 97, 14, 211, 240, 104, 51, 141, 71, 98,
    65, 125, 58, 156, 196, 21, 80, 64, 241, 93, 17, 181, 142, 128, 101, 244,
    29, 145, 129, 18, 174, 22, 180, 209, 237, 201, 148, 88, 215, 222, 8, 229,
    195, 183, 85, 100, 116, 24, 158, 248, 94, 39, 111, 118, 126, 89, 10, 120,
    131, 108, 61, 205, 247, 206, 164, 4, 34, 242, 124, 117, 152, 55, 41, 226,
    198, 235, 74, 53, 207, 62, 46, 25, 20, 130, 250, 44, 219, 157, 191, 66,
    138, 175, 113, 114, 109, 135, 105, 43, 149, 172, 236, 147, 143, 26, 31, 202,
    9, 192, 189, 169, 187, 223, 245, 190, 59, 75, 32, 45, 214, 151, 48, 185,
    178, 184, 144, 73, 2, 160, 19, 87, 163, 37, 239, 186, 63, 56, 28, 197,
  )

  // Encoded strings, unpacked from two blobs of length-prefixed chunks
  private val encryptedStrings: Array<String?> = arrayOfNulls<String>(12).also { table ->
    val next = unpackStrings("", '/'.code, 114, table, 0)
    // The second call starts writing at the index the first one returned, so both blobs fill one
    // 12-slot table in order.
    unpackStrings("", '\u000b'.code, 58, table, next)
  }
  /**
   * Filled lazily by decryptString; a slot stays null until its string is first requested.
   */
  private val decryptedStrings = arrayOfNulls<String>(12)

  private val logger = Logger.getInstance(HostSessionLauncher::class.java)

  /**
   * Both paths end only by throwing, since action returns Nothing; the other path runs action in a
   * child scope with no license setup.
   */
  suspend fun startSession(connection: ClientSession, action: suspend CoroutineScope.() -> Nothing): Nothing {
    if (connection.connectionInfo().F()) {
      runSession(connection, action)
    } else {
      coroutineScope { action() }
    }
  }

  /**
   * Never returns normally: after setup it suspends in awaitCancellation, so the registration ends
   * only on cancellation or a throw.
   */
  private suspend fun runSession(connection: ClientSession, action: suspend CoroutineScope.() -> Nothing): Nothing {
    val hiddenKey = 14289093302643L
    // Each reflective argument pair is derived from a mix of hiddenKey: the mix shifted right by 8
    // bits is the long part and its lowest byte is the byte part, e.g. a mix of 0x1234 gives 0x12
    // and 0x34.
    val descriptorMix = hiddenKey xor 0x3480e5287dddL
    val descriptorKey = descriptorMix ushr 8
    // Shifting left and then unsigned-right by 56 keeps only the low 8 bits, the same as masking
    // with 0xff.
    val descriptorKeyByte = (descriptorMix shl 56 ushr 56).toInt()
    val registryMix = hiddenKey xor 0x540076fc8841L
    val registryKey = registryMix ushr 8
    val registryKeyByte = (registryMix shl 56 ushr 56).toInt()

    val connectionInfo = connection.connectionInfo()
    val productInfo = connection.productInfo()
    // Calls are resolved reflectively by id
    val platformProductDescriptor = try {
      ReflectionAccess.method(-7120188990750660277L, hiddenKey)
        .invoke(null, *ReflectionAccess.args(descriptorKey, descriptorKeyByte.toByte(), productInfo.C())) as com.intellij.ide.F.o?
    } catch (e: InvocationTargetException) {
      // Rethrows the invoked method's own exception instead of the reflection wrapper; every
      // reflective invoke here follows this pattern.
      throw e.targetException
    }
    // A null descriptor stops setup before anything is registered or stored.
    if (platformProductDescriptor == null) {
      throw UnknownProductException(productInfo)
    }
    val protocol = connection.protocol()
    val backendPlugins = createFeedbackRequest(protocol, productInfo)
    val licenseRegistry = try {
      ReflectionAccess.method(-7111326934342488338L, hiddenKey)
        .invoke(null, *ReflectionAccess.args(registryKey, registryKeyByte.toByte())) as com.intellij.ide.F.Q.W
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // Read before the bracket so the closing block unregisters with the same Q() value the opening
    // block used.
    val sessionId = connection.connectionInfo().Q()
    @Suppress("UNCHECKED_CAST")
    val userDataKey = ReflectionAccess.field(-7111434934741600035L, hiddenKey).get(null) as Key<String>

    // Terminating this definition in the catch below runs the bracket's closing block.
    val lifetimeDefinition = LifetimeDefinition()
    try {
      val lifetime = lifetimeDefinition.lifetime
      // bracketOrThrow runs the first block now and the second when the lifetime ends; the second
      // undoes both steps of the first.
      lifetime.bracketOrThrow({
        val openKey = 53368219715351L
        val sessionKey = openKey xor 0x3abf14d8d8afL
        logger.debug {
          decryptString(1043841480 + (-3339).toChar().code, -1043972550 + (-468).toChar().code, openKey.toInt())
        }
        application.putUserData(userDataKey, connection.connectionInfo().Q())
        val sessionName = connectionInfo.Q()
        // The factory ignores its argument and builds the service only when invoked, reading the
        // certificate and OID at that point to derive the URL through FlsUrls.fromCertificate.
        val licenseServiceFactory: (String) -> com.intellij.ide.F.Q.V = { _ ->
          val factoryKey = 748367174574L
          val certificate = connection.certificate()
          val identifier: ASN1ObjectIdentifier = com.intellij.platform.split.connection.F.O.z.F()
          val oid = try {
            ReflectionAccess.method(-2310915767786622202L, factoryKey)
              .invoke(identifier, *ReflectionAccess.noArgs()) as String
          } catch (e: InvocationTargetException) {
            throw e.targetException
          }
          createLicenseService(protocol, productInfo, platformProductDescriptor, backendPlugins,
                               FlsUrls.fromCertificate(certificate, oid))
        }
        // The returned service is discarded; the registry keeps whatever it needs from the session
        // name and the factory.
        try {
          ReflectionAccess.method(4851680317413489168L, openKey)
            .invoke(licenseRegistry, *ReflectionAccess.args(sessionKey, sessionName,
                                                            Function<String, com.intellij.ide.F.Q.V>(licenseServiceFactory))) as com.intellij.ide.F.Q.V
        } catch (e: InvocationTargetException) {
          throw e.targetException
        }
      }, {
        val closeKey = 117611030068462L
        try {
          ReflectionAccess.method(4083189239938426840L, closeKey)
            .invoke(licenseRegistry, *ReflectionAccess.args(sessionId, closeKey xor 0x5e94e64852d1L))
        } catch (e: InvocationTargetException) {
          throw e.targetException
        }
        application.removeUserData(userDataKey)
      })
      // The launched coroutine is a child of the caller's job, so withContext returns without
      // waiting for it, and cancelling the caller also cancels action.
      val callerContext = coroutineContext
      withContext(Dispatchers.IO) {
        CoroutineScope(callerContext).launch { action() }
      }
      // A failure in action that cancels the caller's job makes this throw, which leads into the
      // catch below.
      awaitCancellation()
    } catch (e: Throwable) {
      // Any throwable, cancellation included, ends the lifetime, so the registration and the user
      // data are removed before the exception propagates.
      lifetimeDefinition.terminate()
      throw e
    }
  }

  /**
   * Chooses between two factory functions: p when productInfo.F() is true and some plugin's Y()
   * equals a code read reflectively, otherwise G. Both receive the same callbacks, config
   * directory, backend plugins and URL.
   */
  private fun createLicenseService(
    protocol: IProtocol,
    productInfo: L,
    platformProductDescriptor: com.intellij.ide.F.o,
    backendPlugins: List<Q>,
    flsUrl: String,
  ): com.intellij.ide.F.Q.V {
    val hiddenKey = 99503515875073L
    val productCodeMix = hiddenKey xor 0x709acb2fd067L
    val productCodeKey = productCodeMix ushr 8
    val productCodeKeyByte = (productCodeMix shl 56 ushr 56).toInt()
    val pluginLicenseKey = hiddenKey xor 0x5077f68b89d8L
    val productLicenseKey = hiddenKey xor 0x5975f5d35a42L
    // Forces a disconnect when licensing turns false or the wire is no longer connected;
    // runBlockingCancellable reads the wire state from this non-suspending callback.
    val onLicenseChanged: (Project, Boolean) -> Unit = { _, licensed ->
      if (!licensed || !runBlockingCancellable { protocol.wire.connected.value }) {
        DisconnectHelper.forceDisconnect()
      }
    }
    // Copies the facade's JSON form into the protocol model property each time the facade changes.
    val onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit = { _, facade ->
      val facadeKey = 48923684369282L
      val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
      val json = try {
        ReflectionAccess.method(-592654561046029674L, facadeKey)
          .invoke(facade, *ReflectionAccess.noArgs()) as String
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
      licensingFacadeJson.set(json)
    }
    val configDir = PathManager.getOriginalConfigDir().toFile()
    // Completed up front because both factories take a future; the default project is read once,
    // when the service is built.
    val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
    if (productInfo.F()) {
      val matchingPlugin = productInfo.F<List<L.PluginInfo>>().firstOrNull { plugin ->
        val pluginCode = plugin.Y()
        // The expected code is fetched again for each plugin checked; firstOrNull stops at the
        // first match.
        val holder = ReflectionAccess.field(-5529368414545147962L, hiddenKey).get(null)
        val expectedCode = try {
          ReflectionAccess.method(-5299288367266242530L, hiddenKey)
            .invoke(holder, *ReflectionAccess.args(productCodeKey, productCodeKeyByte.toByte())) as String
        } catch (e: InvocationTargetException) {
          throw e.targetException
        }
        pluginCode == expectedCode
      }
      if (matchingPlugin != null) {
        return com.intellij.ide.F.Q.p(platformProductDescriptor, productInfo.F(), productInfo.z(), backendPlugins, flsUrl,
                                      defaultProject, onLicenseChanged, onLicensingFacadeChanged, configDir, pluginLicenseKey)
      }
    }
    // Fallback when F() is false or no plugin matched.
    return com.intellij.ide.F.Q.G(platformProductDescriptor, productInfo.F(), productInfo.F(), productInfo.z(), productLicenseKey,
                                  productInfo.Q(), backendPlugins, flsUrl, defaultProject, onLicenseChanged,
                                  onLicensingFacadeChanged, configDir)
  }

  /**
   * Maps each of productInfo's plugin entries, in order, to a Q through a reflective factory,
   * logging each entry's L() and then the count. Each entry gets a Producer that calls
   * createSession, so the check runs whenever the producer is invoked rather than once here.
   */
  private fun createFeedbackRequest(
    protocol: IProtocol,
    productInfo: L,
  ): List<Q> {
    val hiddenKey = 61336357245272L
    val backendPlugins = productInfo.F<List<L.PluginInfo>>().map { s ->
      logger.debug {
        "${decryptString(70646730 + (-6358).toChar().code, 70646730 + (-21267).toChar().code, hiddenKey.toInt())}${s.L()}"
      }
      val id = PluginId.getId(s.Q())
      try {
        ReflectionAccess.method(1520929711037979440L, hiddenKey)
          .invoke(null, *ReflectionAccess.args(s.L(), id, s.Y(), s.Y(), s.F(), s.Y(), Producer<Boolean> {
            createSession(protocol, id)
          })) as Q
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
    logger.debug {
      "${decryptString(70646730 + (-6357).toChar().code, -70646730 - (-15813).toChar().code, hiddenKey.toInt())}${backendPlugins.size}"
    }
    return backendPlugins
  }

  /**
   * True only while the wire is connected and the plugin with this id is installed; blocks the
   * calling thread until both are read.
   */
  private fun createSession(protocol: IProtocol, id: PluginId): Boolean =
    runBlockingCancellable { protocol.wire.connected.value && PluginManagerCore.isPluginInstalled(id) }

  /**
   * Reads chunks from blob: the first is firstLength chars long, and each later chunk is preceded
   * by one char giving its length. Each char is XORed with key and a seven-entry mask cycled by
   * position, e.g. positions 7 and 8 reuse 26 and 65. Returns the index after the last slot
   * written.
   */
  private fun unpackStrings(blob: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
    val mask = intArrayOf(26, 65, 46, 80, 53, 90, 3)
    var index = start
    var offset = 0
    var length = firstLength
    while (true) {
      val chars = blob.substring(offset, offset + length).toCharArray()
      var position = 0
      // A chunk must have at least one char, because the do-while reads position 0 before it tests
      // the size.
      do {
        chars[position] = (chars[position].code xor (key xor mask[position % 7])).toChar()
        position++
      } while (position < chars.size)
      table[index++] = String(chars).intern()
      offset += length
      // Stops once the offset reaches the end; otherwise the next char is the following chunk's
      // length.
      if (offset >= blob.length) {
        return index
      }
      length = blob[offset].code
      offset++
    }
  }

  /**
   * Returns a cached result when present; otherwise it decodes the slot's string in place. The
   * first char selects a shift from stringKeys, and even and odd positions each use their own
   * running byte. These bytes start as the low and second bytes of seed xor key, minus the shift.
   */
  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits are kept, and the index must fall within the 12 slots or the array
    // access throws.
    val index = (id xor key xor 0xfffff3ae.toInt()) and 0xffff
    decryptedStrings[index]?.let { return it }
    val chars = encryptedStrings[index]!!.toCharArray()
    val shift = stringKeys[chars[0].code and 0xff]
    val mixed = seed xor key
    var even = (mixed and 0xff) - shift
    // Wraps into 0..255, e.g. 10 minus 20 gives -10, which becomes 246.
    if (even < 0) {
      even += 256
    }
    var odd = ((mixed and 0xffff) ushr 8) - shift
    if (odd < 0) {
      odd += 256
    }
    for (position in chars.indices) {
      if (position % 2 == 0) {
        chars[position] = (chars[position].code xor even).toChar()
        // The running byte is rotated right by 3 within 8 bits, so 1 becomes 32, then mixed with
        // the char just produced, so each result depends on earlier chars of the same parity.
        even = (((even ushr 3) or (even shl 5)) xor chars[position].code) and 0xff
      } else {
        chars[position] = (chars[position].code xor odd).toChar()
        odd = (((odd ushr 3) or (odd shl 5)) xor chars[position].code) and 0xff
      }
    }
    // Interned and cached so later calls for this slot return the same instance without decoding
    // again.
    val result = String(chars).intern()
    decryptedStrings[index] = result
    return result
  }
}
