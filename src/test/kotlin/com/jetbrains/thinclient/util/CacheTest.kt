/*
 * Tests the in-memory managed cache, and LocalRemoteCache against a fake backend cache, all on one
 * scope cancelled after each test. Background work such as clearing and preloading is awaited by
 * polling with eventually rather than assumed done.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.io.DataInput
import java.io.DataOutput
import java.util.concurrent.ConcurrentHashMap

class CacheTest {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  /**
   * Cancels the coroutines started on the scope, such as the reader, so none outlives its test.
   */
  @AfterEach
  fun stop() = scope.cancel()

  private object Utf : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(`in`: DataInput): String = `in`.readUTF()
  }

  /** The backend's side of the cache, keyed by the bytes' content. */
  private class RemoteBytes : ManagedCache<ByteArray, ByteArray> {
    /**
     * Keyed by the decoded string because ByteArray uses identity equality; a key with equal bytes
     * would otherwise never match.
     */
    private val map = ConcurrentHashMap<String, Pair<ByteArray, ByteArray>>()
    override suspend fun put(key: ByteArray, value: ByteArray) { map[key.decodeToString()] = key to value }
    override suspend fun get(key: ByteArray): ByteArray? = map[key.decodeToString()]?.second
    override suspend fun remove(key: ByteArray) { map.remove(key.decodeToString()) }
    override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> = map.values.asFlow()
  }

  /**
   * Encodes as Utf.save does, with writeUTF's two-byte length prefix, so the keys and values match
   * what the cache stores remotely.
   */
  private fun bytes(value: String) = java.io.ByteArrayOutputStream().also { Utf.save(java.io.DataOutputStream(it), value) }.toByteArray()

  /**
   * Polls every 10 ms; after 5000 ms withTimeout throws TimeoutCancellationException and fails the
   * test.
   */
  private suspend fun eventually(check: suspend () -> Boolean) = withTimeout(5000) {
    while (!check()) delay(10)
  }

  @Test
  fun `in-memory cache keeps entries in recently-used order and is cleared on low memory`() = runBlocking {
    val cache = InMemoryPersistentManagedCache<String, Int>(scope)
    cache.put("a", 1)
    cache.put("b", 2)
    cache.put("c", 3)
    cache.remove("c")
    assertEquals(1, cache.get("a"))
    assertNull(cache.get("c"))
    // a, b and c are put, c is removed, then the read of a moves it after b, giving b then a.
    assertEquals(listOf("b" to 2, "a" to 1), cache.entries().toList())

    LowMemoryWatcher.onLowMemorySignalReceived()
    // Checked with eventually since clearing may complete after the signal returns.
    eventually { cache.get("a") == null && cache.get("b") == null }
  }

  @Test
  fun `in-memory cache lists its entries while another coroutine reads them`() = runBlocking {
    val cache = InMemoryPersistentManagedCache<Int, Int>(scope)
    repeat(100) { cache.put(it, it) }
    val reader = scope.launch { var i = 0; while (isActive) cache.get(i++ % 100) }
    // Listing runs while the reader's gets go on; every listing must still see all 100.
    repeat(2000) { assertEquals(100, cache.entries().toList().size) }
    reader.cancel()
  }

  @Test
  fun `local-remote cache writes through, falls back to the remote and preloads from it`() = runBlocking {
    val remote = RemoteBytes()
    // Put before the cache exists, so only a preload can bring it into local.
    remote.put(bytes("preloaded"), bytes("from backend"))
    val local = InMemoryPersistentManagedCache<String, String>(scope)
    val cache = LocalRemoteCache(local, remote, Utf, Utf, scope)
    eventually { local.get("preloaded") == "from backend" }

    cache.put("k", "v")
    assertEquals("v", local.get("k"))
    assertArrayEquals(bytes("v"), remote.get(bytes("k")))

    local.remove("k")
    // With the local entry gone, the value can only come from the remote.
    assertEquals("v", cache.get("k"))

    cache.remove("k")
    assertNull(cache.get("k"))
    // Removal must reach the remote too.
    assertNull(remote.get(bytes("k")))
  }
}
