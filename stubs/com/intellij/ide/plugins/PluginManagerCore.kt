// Stands in for the host platform's plug-in manager: the ids of the plug-ins installed in it; the stand-in host
// knows no vendor as its own.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId
import java.util.concurrent.ConcurrentHashMap

object PluginManagerCore {
  private val installed = ConcurrentHashMap.newKeySet<PluginId>()

  fun isPluginInstalled(id: PluginId): Boolean = id in installed

  @JvmStatic
  fun isDevelopedByJetBrains(vendor: String?): Boolean = false
}
