// Stands in for the rd framework's protocol: the models this plug-in reaches through it.
package com.jetbrains.rd.framework

import com.jetbrains.rd.ide.model.LocaleAndRegionModel
import com.jetbrains.rd.ide.model.PluginsSyncModel

interface IProtocol {
  val localeAndRegionModel: LocaleAndRegionModel
  val pluginsSyncModel: PluginsSyncModel
}

class Protocol : IProtocol {
  override val localeAndRegionModel = LocaleAndRegionModel()
  override val pluginsSyncModel = PluginsSyncModel()
}
