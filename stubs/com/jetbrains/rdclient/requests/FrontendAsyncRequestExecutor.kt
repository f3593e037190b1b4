// Stands in for the host platform's executor of a frontend session's asynchronous requests: one per session,
// with the id of the request queued last (-1 while none is).
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import java.util.WeakHashMap

class FrontendAsyncRequestExecutor {
  @Volatile
  var lastQueuedRequest: Long = -1L

  companion object {
    private val executors = WeakHashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      synchronized(executors) { executors.getOrPut(session) { FrontendAsyncRequestExecutor() } }
  }
}
