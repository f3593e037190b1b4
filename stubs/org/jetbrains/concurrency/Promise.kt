// Stands in for the host platform's promises: a promise ends with a result or an error and tells the handlers
// added for that end, before or after it.
package org.jetbrains.concurrency

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

interface Promise<T> {
  fun onSuccess(handler: Consumer<in T>): Promise<T>

  fun onError(handler: Consumer<in Throwable>): Promise<T>
}

class AsyncPromise<T> : Promise<T> {
  private val future = CompletableFuture<T>()

  fun setResult(result: T) {
    future.complete(result)
  }

  fun setError(error: Throwable) {
    future.completeExceptionally(error)
  }

  override fun onSuccess(handler: Consumer<in T>): Promise<T> = apply { future.thenAccept(handler) }

  override fun onError(handler: Consumer<in Throwable>): Promise<T> =
    apply { future.whenComplete { _, error -> if (error != null) handler.accept(error) } }
}

object Promises {
  @JvmStatic
  fun <T> cancelledPromise(): Promise<T> = AsyncPromise<T>().apply { setError(CancellationException()) }
}
