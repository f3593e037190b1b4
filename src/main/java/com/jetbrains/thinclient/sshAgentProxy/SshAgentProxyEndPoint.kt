/*
 * Serves the SSH agent requests that a remote peer sends over the client session's protocol model:
 * listing identities and signing data. When an app session starts, handlers for both requests are
 * installed on a background scheduler bound to the session lifetime, and the model's enabled flag
 * follows the forwarding setting. Each request goes through
 * configureConnectionWithUserNotification, which either reuses saved connection parameters that
 * pass validation or asks the user in a modal dialog. createConnectionFromParams then connects
 * through the local agent or through an isolated connector holding one key file. Failures are
 * logged, shown as notifications and answered with an empty or failure result rather than an
 * error.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.frontend.FrontendConnectionManager
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no per-request state apart from the lazily built isolated connector; the coroutine scope
 * is handed only to the authorization dialog.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  /**
   * Built once, on the first SpecifiedKey request, and reused afterwards; the agent binaries
   * directory is passed as a lambda rather than as a File.
   */
  private val getIsolatedAgentConnector by lazy {
    val ideaAskPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    val connector = IsolatedSshAgentConnector.createConnector(ideaAskPassSupport) {
      MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile()
    }
    connector
  }

  /**
   * The scheduler and the settings subscription both end with the session lifetime, so no handler
   * or listener outlives the session.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    val scheduler = lifetime.createBackgroundScheduler(this.javaClass.name)
    val sshAgentModel = session.getProtocol().sshAgentProxyModel
    initCallbacks(sshAgentModel, scheduler)
    // Handlers are installed before the flag is pushed, so the peer sees forwarding enabled only
    // once requests can be answered; later setting changes reach the model through the
    // subscription below.
    sshAgentModel.enabled.set(SshAgentForwardingSettings.getInstance().forwardingEnabled)
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun onSshAgentForwardingSettingsChanged(enabled: Boolean) {
          sshAgentModel.enabled.set(enabled)
        }
      })
  }

  private fun initCallbacks(sshAgentModel: SshAgentProxyModel, scheduler: IScheduler) {
    // Runs on the background scheduler, so the blocking dialog call inside
    // configureConnectionWithUserNotification holds that thread and not the UI thread.
    sshAgentModel.requestIdentities.set(null, scheduler) { lifetime, req ->
      val stringKey = 45309852793512L.toInt()
      // The guard keeps the string from being decoded when tracing is off.
      if (logger.isTraceEnabled) logger.trace(decryptString(2052174166, -2052180923, stringKey))
      // A null connection means forwarding is off, the user declined, or no connection could be
      // built; the peer then gets an empty identity list.
      val connection = configureConnectionWithUserNotification(decryptString(2052174165, 2052192804, stringKey), req.requesterProcess)
                       ?: return@set RdTask.fromResult(emptyList())

      try {
        RdTask.fromResult(connection.requestIdentities(req))
      }
      catch (e: Throwable) {
        // Any Throwable, including errors, is turned into a warning notification and a log entry;
        // a missing exception message falls back to a decoded text.
        notify(PlatformFrontendSplitBundle.message(decryptString(2052174164, -2052192630, stringKey),
                                                   e.message ?: decryptString(2052174169, -2052167661, stringKey)),
               NotificationType.WARNING)
        logger.warn(decryptString(2052174187, 2052175944, stringKey), e)
        RdTask.fromResult(emptyList())
      }
    }

    // Mirrors requestIdentities, but failures are answered with FailureSignRequestResult instead
    // of an empty list.
    sshAgentModel.signRequest.set(null, scheduler) { lifetime, arg ->
      val stringKey = 97756997388599L.toInt()
      if (logger.isTraceEnabled) logger.trace(decryptString(753206007, -753219507, stringKey) + arg)
      val connection = configureConnectionWithUserNotification(decryptString(753206000, -753229107, stringKey), arg.requesterProcess)
                       ?: return@set RdTask.fromResult(FailureSignRequestResult())
      try {
        // The trace line runs only after sign returned, so it marks a completed signature.
        RdTask.fromResult(connection.sign(arg).also {
          if (logger.isTraceEnabled) logger.trace(decryptString(753206001, -753234442, stringKey))
        })
      }
      catch (e: Throwable) {
        notify(PlatformFrontendSplitBundle.message(decryptString(753206002, 753233451, stringKey),
                                                   e.message ?: decryptString(753205958, -753214580, stringKey)),
               NotificationType.WARNING)
        logger.warn(decryptString(753206003, 753220279, stringKey), e)
        RdTask.fromResult(FailureSignRequestResult())
      }
    }
  }

  /**
   * Checks run in a fixed order: disabled forwarding returns null; saved parameters that validate
   * connect without asking; otherwise a modal dialog decides. operationComment only prefixes the
   * debug line written when the user declines.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo): SshAgentConnection? {
    val stringKey = 25017230549576L.toInt()
    val forwardingSettings = SshAgentForwardingSettings.getInstance()
    if (!forwardingSettings.forwardingEnabled) {
      if (logger.isTraceEnabled) logger.trace(decryptString(953969068, -953952478, stringKey))
      return null
    }

    // Written inside the invokeAndWait lambda; invokeAndWait returns only after the lambda
    // finishes, so the read below sees its value.
    var isUserAccepted = false
    // A missing frontend connection is only traced; the request carries on.
    if (FrontendConnectionManager.getInstance().getConnection() == null) {
      if (logger.isTraceEnabled) logger.trace(decryptString(953969059, -953953732, stringKey))
    }

    // The dialog edits this object in place, so a fresh AuthDialogState is used when nothing was
    // saved.
    val dialogState = forwardingSettings.lastDialogAuthState ?: AuthDialogState()

    // Invalid saved parameters are not cleared; they are skipped and the dialog is shown.
    forwardingSettings.connectionParams?.let { connectionParams ->
      if (connectionParams.isConnectionParametersValid()) {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(953969058, 953950214, stringKey) + connectionParams)
        }
        return createConnectionFromParams(connectionParams)
      }
    }

    if (logger.isTraceEnabled) {
      logger.trace(decryptString(953969057, 953968338, stringKey))
    }

    // The dialog must be created and shown on the UI thread, and the request thread waits here for
    // the user's answer.
    application.invokeAndWait {
      val dialog = SshAuthRequestDialog(coroutineScope, dialogState, requesterProcess)
      when (dialog.show()) {
        DialogWrapper.OK_EXIT_CODE -> {
          isUserAccepted = true
        }
        else -> return@invokeAndWait // Set in created earlier isUserAccepted = false
      }
      // Reached only after OK, since every other exit code returns from the lambda first.
      dialog.applyChangesToState()
    }

    if (isUserAccepted) {
      // Saved so the next request that reaches the dialog starts from these choices.
      forwardingSettings.lastDialogAuthState = dialogState
      when (dialogState.accessType) {
        ProvideAccessType.AllowForThisRequest -> {
          if (logger.isTraceEnabled) logger.trace(decryptString(953969063, 953949187, stringKey))
        }
        // Only this choice stores the parameters as the session parameters; AllowForThisRequest
        // keeps nothing beyond the last dialog state.
        ProvideAccessType.AllowForSession -> forwardingSettings.currentSessionParams = dialogState.connectionParams
      }
    }
    else {
      if (logger.isDebugEnabled) logger.debug(operationComment + decryptString(953969056, 953946147, stringKey))
      return null
    }

    // Uses the parameters the user just confirmed, not the saved connectionParams checked earlier.
    return createConnectionFromParams(dialogState.connectionParams)
  }

  /**
   * Each forwarding type catches its own failures, logs a warning, shows an information
   * notification and returns null, so callers treat a failed build like a refusal.
   */
  private fun createConnectionFromParams(
    connectionParams: ConnectionParams,
  ): SshAgentConnection? {
    val stringKey = 96521238976760L.toInt()
    return when (connectionParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          // A null result needs no notification here, because getSshAgentConnection already showed
          // one.
          getSshAgentConnection() ?: return null
        }
        catch (e: Throwable) {
          logger.warn(decryptString(-438955242, 438957087, stringKey), e)
          notify(PlatformFrontendSplitBundle.message(decryptString(-438955243, 438928444, stringKey),
                                                     e.message ?: decryptString(-438955244, 438936831, stringKey)),
                 NotificationType.INFORMATION)
          return null
        }
      }
      ForwardingType.SpecifiedKey -> {
        try {
          val connector = getIsolatedAgentConnector
          // The connector is shared across requests, so previous keys are removed first and it
          // then holds only this request's key.
          connector.clearKeys()
          connector.addSshKey(File(connectionParams.resolvedKeyPath))
          SshAgentConnectionOverProxy(AgentProxy(connector))
        }
        catch (e: Throwable) {
          logger.warn(decryptString(-438955253, -438951058, stringKey), e)
          notify(PlatformFrontendSplitBundle.message(decryptString(-438955254, -438942755, stringKey),
                                                     e.message ?: decryptString(-438955255, 438946371, stringKey)),
                 NotificationType.INFORMATION)
          return null
        }
      }
    }
  }

  /**
   * The factory yields a connector paired with its socket file, or null when no agent socket is
   * available; in the null case the user is told and null is returned.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val stringKey = 107435820607908L.toInt()
    val agentSocketToConnector = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
    return if (agentSocketToConnector != null) {
      val (connector, socketFile) = agentSocketToConnector
      if (logger.isTraceEnabled) logger.trace(decryptString(-1508646330, 1508655376, stringKey) + socketFile)
      SshAgentConnectionOverProxy(AgentProxy(connector))
    }
    else {
      if (logger.isDebugEnabled) logger.debug(decryptString(-1508646331, 1508640461, stringKey))
      notify(PlatformFrontendSplitBundle.message(decryptString(-1508646332, 1508645304, stringKey)),
             NotificationType.INFORMATION)
      null
    }
  }

  /**
   * Group id and title come from the decoded table; passing null as the project makes the
   * notification application-wide.
   */
  private fun notify(message: @NlsContexts.NotificationContent String, notificationType: NotificationType) {
    val stringKey = 108906298672296L.toInt()
    Notification(decryptString(1187024728, -1187047280, stringKey),
                 PlatformFrontendSplitBundle.message(decryptString(1187024735, -1187031917, stringKey)),
                 message, notificationType).notify(null)
  }

  /**
   * Only SpecifiedKey parameters can fail; LocalAgent parameters always pass.
   */
  private fun ConnectionParams.isConnectionParametersValid(): Boolean {
    val stringKey = 126623194094353L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(1031704807, -1031726398, stringKey) + this)
    }

    if (forwardingType == ForwardingType.SpecifiedKey) {
      // nullize(true) turns a blank filePath into null, so e.g. a filePath of three spaces falls
      // back to autodetectedKeyPath.
      val keyPathToTest = this.filePath.nullize(true) ?: this.autodetectedKeyPath

      if (keyPathToTest.isNullOrBlank()) return false.also {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(1031704804, -1031714622, stringKey) + this)
        }
      }

      // A path that does not exist on disk fails validation, which sends the request to the dialog
      // instead of connecting.
      val keyPathAsPath = Path.of(keyPathToTest)
      if (keyPathAsPath.notExists()) {
        if (logger.isTraceEnabled) logger.trace(decryptString(1031704810, -1031725046, stringKey) + keyPathToTest)
        return false
      }
    }

    if (logger.isTraceEnabled) logger.trace(decryptString(1031704811, 1031710237, stringKey))
    return true
  }

  /**
   * Shared by all instances: the logger, the encoded string table and its lazily filled cache.
   */
  companion object {
    // Per-leading-character offsets used when decoding an entry of the string table
    private val decodingOffsets = intArrayOf(
      95, 226, 187, 225, 165, 230, 188, 111, 175, 228,
      216, 6, 110, 243, 2, 52, 21, 178, 44, 8,
      14, 251, 245, 48, 203, 199, 210, 129, 192, 22,
      248, 141, 107, 209, 161, 241, 206, 51, 139, 211,
      189, 15, 246, 134, 142, 236, 43, 69, 70, 137,
      97, 57, 249, 109, 239, 84, 124, 184, 16, 123,
      200, 20, 66, 99, 231, 45, 18, 144, 102, 114,
      61, 63, 55, 35, 67, 54, 164, 98, 82, 219,
      214, 131, 78, 180, 80, 81, 0, 106, 83, 118,
      136, 133, 190, 126, 90, 86, 237, 34, 162, 89,
      172, 196, 104, 148, 4, 68, 91, 191, 117, 217,
      25, 38, 170, 185, 201, 177, 181, 93, 168, 75,
      9, 202, 58, 24, 1, 232, 94, 240, 27, 186,
      140, 145, 255, 32, 105, 160, 10, 120, 227, 103,
      100, 195, 12, 40, 42, 212, 23, 247, 221, 33,
      49, 56, 149, 215, 252, 85, 29, 244, 163, 53,
      179, 171, 197, 65, 119, 223, 87, 46, 213, 72,
      37, 254, 173, 242, 62, 229, 92, 121, 88, 150,
      64, 7, 238, 153, 79, 127, 138, 41, 132, 152,
      116, 154, 71, 166, 19, 234, 3, 151, 224, 205,
      135, 235, 156, 182, 198, 204, 146, 158, 128, 39,
      233, 174, 176, 122, 218, 155, 125, 36, 77, 147,
      220, 50, 143, 115, 5, 28, 113, 207, 208, 60,
      167, 13, 59, 250, 96, 222, 17, 130, 253, 73,
      157, 26, 108, 193, 159, 47, 169, 74, 183, 11,
      101, 112, 76, 31, 30, 194,
    )

    // Encoded string table; entries are decoded lazily by decryptString and cached
    private val encryptedStrings: Array<String?>
    /**
     * Parallel to encryptedStrings with the same 43 slots; a null slot has not been decoded yet.
     */
    private val decryptedStrings: Array<String?>

    /**
     * Fills the table chunk by chunk in two passes over the data, the second pass using a
     * different key; each chunk becomes one entry, in order.
     */
    init {
      val table = arrayOfNulls<String>(43)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 14
      var position = -1
      var key = 101
      var lastPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask cycles through seven values by character index and is combined with the pass
          // key.
          val mask = when (index % 7) {
            0 -> 16
            1 -> 43
            2 -> 23
            3 -> 69
            4 -> 38
            5 -> 83
            else -> 55
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        }
        while (index < chars.size)
        table[count++] = String(chars).intern()
        // The character right after a chunk gives the next chunk's length and is skipped by the
        // increment at the loop top: with a first chunk at 0 to 14, the length is read at 14 and
        // the next chunk starts at 15.
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // After the second pass has no more data the loop ends; otherwise the state is reset for
        // that pass.
        if (lastPart) break
        data = ""
        dataLength = data.length
        chunkLength = 14
        position = -1
        key = 12
        lastPart = true
      }
      encryptedStrings = table
      decryptedStrings = arrayOfNulls(43)
    }

    /**
     * Initializers run in declaration order, so these are decoded only after the init block has
     * filled the table.
     */
    private val notificationGroupId = decryptString(172209461, -172201102, 123600396631807L.toInt())
    private val unknownError = decryptString(172209462, 172203186, 123600396631807L.toInt())
    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    /**
     * Decodes a table entry on first request and caches it; later calls with the same slot return
     * the cached string. Callers must pass index and key values whose combined slot lies within
     * the 43 entries.
     */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the three-way XOR select the slot.
      val slot = (index xor key xor 0xffff8be3.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first encoded character picks the offset subtracted from both starting keys.
        val offset = decodingOffsets[chars[0].code and 0xff]
        val mixed = seed xor key
        // Starting keys are the low and second bytes of seed XOR key minus the offset, wrapped
        // into 0..255: a low byte of 16 with an offset of 95 gives 16 - 95 + 256 = 177.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (position in chars.indices) {
          // Even and odd positions use separate keys; after each use the key is rotated right by 3
          // bits within a byte and XORed with the decoded character, so each character depends on
          // earlier ones of the same parity.
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
