// Stands in for the host platform's plug-in manager: the plug-ins it has loaded and the ids of
// the plug-ins installed in it (none in this host); the stand-in host
// knows no vendor as its own.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object PluginManagerCore {
  private val installed = ConcurrentHashMap.newKeySet<PluginId>()
  private val plugins = CopyOnWriteArrayList<IdeaPluginDescriptor>()
  @Volatile
  private var initialized = false

  @JvmStatic
  fun arePluginsInitialized(): Boolean = initialized

  @JvmStatic
  fun getPlugins(): Array<IdeaPluginDescriptor> = plugins.toTypedArray()

  fun getEnabledPluginRawList(): CompletableFuture<List<IdeaPluginDescriptor>> =
    CompletableFuture.completedFuture(plugins.filter { it.isEnabled })

  fun isPluginInstalled(id: PluginId): Boolean = id in installed

  @JvmStatic
  fun isDevelopedByJetBrains(vendor: String?): Boolean = false
}
