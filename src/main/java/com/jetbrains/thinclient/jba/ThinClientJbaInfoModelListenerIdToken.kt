/*
 * Wraps a listener as a suspending callable that returns the ID token fetched from that listener's
 * info service.
 */
package com.jetbrains.thinclient.jba

import kotlinx.coroutines.CoroutineScope

internal class ThinClientJbaInfoModelListenerIdToken(private val listener: ThinClientJbaInfoModelListener) {
  suspend operator fun invoke(scope: CoroutineScope): String {
    val jbaInfoService = listener.jbaInfoService

    return jbaInfoService.getIdToken()
  }
}
