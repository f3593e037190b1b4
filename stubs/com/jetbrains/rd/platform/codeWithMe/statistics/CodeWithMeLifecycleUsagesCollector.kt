// Stands in for the host platform's usage statistics of the session lifecycle: it keeps each event it is given.
package com.jetbrains.rd.platform.codeWithMe.statistics

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each call here only appends its event name and arguments to events; nothing is reported to usage
 * statistics as the platform's collector does.
 */
object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    val events = CopyOnWriteArrayList<List<Any?>>()

    fun onConnectionFailed(linkName: String, pingDirect: Int, pingUiThread: Int) {
      events += listOf("connectionFailed", linkName, pingDirect, pingUiThread)
    }

    fun onReconnectionSucceeded(linkType: String, automatic: Boolean, linkName: String, pingDirect: Int, pingUiThread: Int,
                                durationMs: Long, flowType: String?, linkFlowType: String?) {
      events += listOf("reconnectionSucceeded", linkType, automatic, linkName, pingDirect, pingUiThread, durationMs, flowType,
                       linkFlowType)
    }

    fun onReconnectionFailed(autoReconnect: Boolean, automatic: Boolean, retryCount: Int, pingDirect: Int, pingUiThread: Int) {
      events += listOf("reconnectionFailed", autoReconnect, automatic, retryCount, pingDirect, pingUiThread)
    }
  }
}
