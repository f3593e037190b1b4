// Stands in for the rd framework's lifetimes: each runs its termination actions, last added first, when it ends,
// and a nested lifetime ends with its parent.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CancellationException

open class Lifetime {
  private val terminations = ArrayDeque<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  fun onTermination(action: () -> Unit) {
    synchronized(terminations) {
      if (isAlive) {
        terminations.addFirst(action)
        return
      }
    }
    action()
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination(nested::terminate) }

  fun <T> bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T {
    if (!isAlive) throw CancellationException("$this is terminated")
    val result = opening()
    onTermination(terminationAction)
    return result
  }

  protected fun terminateAll() {
    val actions = synchronized(terminations) {
      if (!isAlive) return
      isAlive = false
      terminations.toList().also { terminations.clear() }
    }
    actions.forEach { it() }
  }
}

class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime
    get() = this

  fun terminate() = terminateAll()
}

/** Hands out one nested lifetime at a time: the next ends the one before. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): LifetimeDefinition = synchronized(this) {
    current?.terminate()
    parent.createNested().also { current = it }
  }
}
