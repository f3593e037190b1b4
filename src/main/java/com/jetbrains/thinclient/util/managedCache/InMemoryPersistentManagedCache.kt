/*
 * Keeps cache entries in memory and empties them when the platform reports low memory. One mutex
 * serializes every access and the clear, which a coroutine in the given scope runs once low-memory
 * signals pause for 100 ms.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-memory [ManagedCache] backed by an LRU map. The map is cleared (debounced)
 * when [com.intellij.openapi.util.LowMemoryWatcher] is triggered.
 */
internal class InMemoryPersistentManagedCache<K : Any, V : Any>(
  scope: CoroutineScope,
) : ManagedCache<K, V> {
  private val map: LRUCache<K, V> = LRUCache()
  private val lock: Mutex = Mutex()
  /**
   * With replay of one and DROP_OLDEST, tryEmit from the listener cannot fail; a newer request
   * replaces a pending one.
   */
  private val clearRequests: MutableSharedFlow<Unit> =
    MutableSharedFlow(
      replay = 1,
      extraBufferCapacity = 0,
      onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

  init {
    val lowMemoryWatcher = LowMemoryWatcher.register { clearRequests.tryEmit(Unit) }
    scope.launch {
      // Signals arriving within 100 ms of each other collapse into a single clear.
      clearRequests.debounce { 100L }.collectLatest { lock.withLock { map.clear() } }
    }
    // Stops the listener when the scope's job completes.
    scope.coroutineContext.job.invokeOnCompletion { lowMemoryWatcher.stop() }
  }

  override suspend fun put(key: K, value: V) {
    lock.withLock { map.put(key, value) }
  }

  override suspend fun get(key: K): V? {
    return lock.withLock { map.get(key) }
  }

  override suspend fun remove(key: K) {
    lock.withLock { map.remove(key) }
  }

  override suspend fun entries(): Flow<Pair<K, V>> {
    // Entries are copied into a list under the lock, so the returned flow emits a snapshot without
    // holding the mutex.
    return lock.withLock { map.entries.map { it.key to it.value } }.asFlow()
  }
}
