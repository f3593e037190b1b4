// Stands in for the generated protocol model of plugin sync: the frontend asks the backend to restart through it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

class PluginsSyncModel {
  val restartBackend = Signal<Boolean>()
}
