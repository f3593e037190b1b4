// Stands in for the rd framework's protocol: the models this plug-in reaches through it, and the extension models
// created on their first request.
package com.jetbrains.rd.framework

import com.jetbrains.rd.ide.model.LocaleAndRegionModel
import com.jetbrains.rd.ide.model.PluginsSyncModel
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

interface IProtocol {
  val localeAndRegionModel: LocaleAndRegionModel
  val pluginsSyncModel: PluginsSyncModel

  fun <T : Any> getOrCreateExtension(type: KClass<T>, create: () -> T): T
}

class Protocol : IProtocol {
  override val localeAndRegionModel = LocaleAndRegionModel()
  override val pluginsSyncModel = PluginsSyncModel()
  private val extensions = ConcurrentHashMap<KClass<*>, Any>()

  override fun <T : Any> getOrCreateExtension(type: KClass<T>, create: () -> T): T =
    type.java.cast(extensions.computeIfAbsent(type) { create() })
}
