// Stands in for the host platform's plug-in manager; the stand-in host knows no vendor as its own.
package com.intellij.ide.plugins

object PluginManagerCore {
  @JvmStatic
  fun isDevelopedByJetBrains(vendor: String?): Boolean = false
}
