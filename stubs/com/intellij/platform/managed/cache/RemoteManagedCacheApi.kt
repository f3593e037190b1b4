// Stands in for the host platform's managed caches kept by the backend, reached over the protocol: here they are
// kept in memory. A cache built with another serializer version starts empty.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

data class CacheId(val name: String, val projectId: ProjectId)

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)

interface RemoteManagedCacheApi {
  /** Creates the cache unless it is there, and gives its entries. */
  suspend fun createCacheAndProvideEntries(cacheId: CacheId, buildParams: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>>

  /** Puts [value] under [key], or removes the key when [value] is null. */
  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?)

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray?

  companion object {
    private val instance: RemoteManagedCacheApi = InMemoryCaches()

    fun getInstance(): RemoteManagedCacheApi = instance
  }
}

private class InMemoryCaches : RemoteManagedCacheApi {
  private class Cache(val serDeVersion: Int) {
    val entries = ConcurrentHashMap<ByteBuffer, ByteArray>()
  }

  private val caches = ConcurrentHashMap<CacheId, Cache>()

  override suspend fun createCacheAndProvideEntries(cacheId: CacheId, buildParams: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> {
    val cache = caches.compute(cacheId) { _, cache ->
      cache?.takeIf { it.serDeVersion == buildParams.serDeVersion } ?: Cache(buildParams.serDeVersion)
    }!!
    return cache.entries.map { (key, value) -> key.array() to value }.asFlow()
  }

  override suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    val entries = caches[cacheId]?.entries ?: return
    if (value == null) entries.remove(ByteBuffer.wrap(key)) else entries[ByteBuffer.wrap(key.copyOf())] = value
  }

  override suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = caches[cacheId]?.entries?.get(ByteBuffer.wrap(key))
}
