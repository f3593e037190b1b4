package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.F.L
import com.intellij.platform.split.connection.link.LinkInfo
import com.intellij.platform.split.connection.wire.WireTransport
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.security.cert.X509Certificate
import kotlinx.coroutines.flow.MutableStateFlow

/** A frontend's session with a host: its lifetime, wire, link, settings, protocol and what the host told of itself. */
internal class ClientSession(
  val lifetime: LifetimeDefinition,
  val transport: WireTransport,
  val linkInfo: LinkInfo,
  val flow: String?,
  val settings: ClientSettings,
  private val protocol: IProtocol,
  private val certificate: X509Certificate,
  private val connectionInfo: L,
  private val productInfo: L,
) {
  val pingTracker = PingTracker()

  /** The ping tracker under its other name. */
  val statistics: PingTracker
    get() = pingTracker

  fun protocol(): IProtocol = protocol

  fun certificate(): X509Certificate = certificate

  fun connectionInfo(): L = connectionInfo

  fun productInfo(): L = productInfo

  /** The round-trip times last measured to the host, directly and through the UI thread, in milliseconds. */
  class PingTracker {
    val pingDirect = MutableStateFlow(0L)
    val pingUiThread = MutableStateFlow(0L)
  }
}

/** The session the frontend runs. */
internal object ClientSessionHolder {
  lateinit var session: ClientSession
}
