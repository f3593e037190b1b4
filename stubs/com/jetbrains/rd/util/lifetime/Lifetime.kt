// Stands in for the rd framework's lifetimes: a lifetime runs its termination actions, the latest first, when its
// definition is terminated.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.CopyOnWriteArrayList

open class Lifetime {
  private val terminationActions = CopyOnWriteArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob()).also { scope -> onTermination { scope.cancel() } }
  }

  fun onTermination(action: () -> Unit) {
    if (isAlive) terminationActions.add(action) else action()
  }

  fun executeIfAlive(action: () -> Unit) {
    if (isAlive) action()
  }

  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit) {
    if (!isAlive) return
    opening()
    onTermination(terminationAction)
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination { nested.terminate() } }

  protected fun terminateLifetime() {
    if (!isAlive) return
    isAlive = false
    terminationActions.reversed().forEach { it() }
    terminationActions.clear()
  }
}

class LifetimeDefinition : Lifetime() {
  fun terminate() = terminateLifetime()
}
