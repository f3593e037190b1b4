// Stands in for the rd framework's scheduler: runs queued actions on its own thread or threads.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)
}
