// Stands in for the rd framework's calls: a call started on this side runs the handler set on this side; its task
// hands the result to whoever advises it.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RdTask<T> {
  val result = Property<RdTaskResult<T>?>(null)

  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.result.set(RdTaskResult.Success(value)) }
  }
}

class RdCall<TReq, TRes> {
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null
  private var handlerScheduler: IScheduler? = null

  /**
   * Ignores cancellationScheduler and keeps only the handler and its scheduler, whereas rd's
   * RdCall uses that scheduler to handle the cancellation of incoming calls.
   */
  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handlerScheduler = handlerScheduler
    this.handler = handler
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> {
    val task = RdTask<TRes>()
    val handler = handler ?: return task
    val run = {
      val reply = try {
        handler(lifetime, request)
      }
      catch (e: Throwable) {
        RdTask<TRes>().also { it.result.set(RdTaskResult.Fault(e)) }
      }
      reply.result.advise(lifetime) { if (it != null) task.result.set(it) }
    }
    handlerScheduler?.queue(run) ?: run()
    return task
  }

  /** Starts the call and hands its result to [onResult] through [scheduler], unless [lifetime] ends first. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: TReq, onResult: (RdTaskResult<TRes>) -> Unit) {
    start(lifetime, request).result.advise(lifetime) { result ->
      if (result != null) scheduler.queue { lifetime.executeIfAlive { onResult(result) } }
    }
  }

  suspend fun startSuspending(request: TReq): TRes {
    val lifetime = LifetimeDefinition()
    try {
      return suspendCancellableCoroutine { continuation ->
        start(lifetime, request).result.advise(lifetime) { result ->
          when (result) {
            null -> {}
            is RdTaskResult.Success -> continuation.resume(result.value)
            is RdTaskResult.Fault -> continuation.resumeWithException(result.error)
            is RdTaskResult.Cancelled -> continuation.cancel(CancellationException("The call was cancelled"))
          }
        }
      }
    }
    finally {
      lifetime.terminate()
    }
  }
}

fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  val lifetime = LifetimeDefinition()
  start(lifetime, request).result.advise(lifetime) { if (it is RdTaskResult.Success) onSuccess(it.value) }
}
