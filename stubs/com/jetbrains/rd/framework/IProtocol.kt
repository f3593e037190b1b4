// Stands in for the rd framework's protocol: the models this plug-in reaches through it, and the extension models
// created on their first request.
package com.jetbrains.rd.framework

import com.jetbrains.rd.ide.model.LocaleAndRegionModel
import com.jetbrains.rd.ide.model.PluginsSyncModel
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

interface IWire {
  val connected: Property<Boolean>
}

interface IProtocol {
  val localeAndRegionModel: LocaleAndRegionModel
  val pluginsSyncModel: PluginsSyncModel
  val wire: IWire

  fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T
}

class Protocol : IProtocol {
  private val extensions = ConcurrentHashMap<KClass<*>, Any>()
  override val localeAndRegionModel = LocaleAndRegionModel()
  override val pluginsSyncModel = PluginsSyncModel()
  override val wire = object : IWire {
    override val connected = Property(false)
  }

  override fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T =
    clazz.java.cast(extensions.computeIfAbsent(clazz) { create() })
}
