package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.ClientSessionHolder
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection2.ClientConnection
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

/** The flow type of the running session's link. */
internal val remDevLinkFlowType: String?
  get() = ClientSessionHolder.session.flow

/** What the link loop is told: a link to connect to, or to disconnect. */
internal sealed interface ConnectionEvent

internal class ConnectionFlowArguments(val userName: String, val url: URI)

/** Follows the links the frontend is given for a user, one connection process at a time, in its scope. */
internal class LinkConnectionLoop(val userName: String, private val scope: CoroutineScope) {
  /** Ends the loop and the connection processes of its scope. */
  fun terminate() = scope.cancel()

  object Disconnect : ConnectionEvent

  class NewConnection(val url: URI) : ConnectionEvent

  /** A running connection: the address it follows and its job. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionInfo>, val job: Job)

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}

/** Opens the session of a link's connection for the loop's user, following the connection's address. */
internal class ConnectionTrackerTask(
  private val linkLoop: LinkConnectionLoop,
  private val flow: MutableStateFlow<ConnectionInfo>,
  private val connection: ClientConnection,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    connection.openSession(flow, linkLoop.userName)
  }
}
