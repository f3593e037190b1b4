// Stands in for the host platform's registry of the open client app sessions.
package com.intellij.openapi.client

import java.util.concurrent.CopyOnWriteArrayList

object ClientSessionsManager {
  private val sessions = CopyOnWriteArrayList<ClientAppSession>()

  fun getAppSessions(): List<ClientAppSession> = sessions

  fun open(session: ClientAppSession) {
    sessions.add(session)
  }

  fun close(session: ClientAppSession) {
    sessions.remove(session)
  }
}
