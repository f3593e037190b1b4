// Stands in for the host platform's rd framework lifetimes: a lifetime runs its termination actions, newest first,
// when its definition terminates it; a nested lifetime ends with its parent.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException

open class Lifetime {
  private val actions = ArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  /** A scope whose coroutines are cancelled when this lifetime ends. */
  val coroutineScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob()).also { scope -> onTermination { scope.cancel() } } }

  fun onTermination(action: () -> Unit) {
    synchronized(actions) {
      if (isAlive) {
        actions += action
        return
      }
    }
    action()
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

  protected fun terminateActions() {
    val toRun = synchronized(actions) {
      if (!isAlive) return
      isAlive = false
      actions.toList().also { actions.clear() }
    }
    toRun.asReversed().forEach { it() }
  }

  fun <T> bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T {
    if (!isAlive) throw CancellationException("$this is terminated")
    val result = opening()
    onTermination(terminationAction)
    return result
  }
}

class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime
    get() = this

  fun terminate() = terminateActions()
}

/** Hands out one nested lifetime at a time: the next ends the one before. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): LifetimeDefinition = synchronized(this) {
    current?.terminate()
    parent.createNested().also { current = it }
  }
}
