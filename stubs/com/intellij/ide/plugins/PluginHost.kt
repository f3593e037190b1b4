// Stands in for the host platform's start: it reads the plug-in descriptor, opens a frontend app session with a
// protocol, creates each registered class and calls its hook once with input it makes, printing what came back.
package com.intellij.ide.plugins

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.project.ProjectImpl
import com.intellij.util.ui.RestartDialog
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsController
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.settings.LocaleAndRegionListener
import com.jetbrains.thinclient.settings.fileBasedSync.InitialSyncStrategyProvider
import com.jetbrains.thinclient.settings.fileBasedSync.SettingsFileSnapshot
import com.jetbrains.thinclient.unattendedHost.ThinClientFontMetricsReporterBase
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import kotlinx.coroutines.runBlocking
import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

object PluginHost {
  private val protocol = Protocol()

  @JvmStatic
  fun main(args: Array<String>) {
    protocol.pluginsSyncModel.restartBackend.advise { println("  backend got a restart request (ask the user first: $it)") }
    ClientSessionsManager.open(ClientAppSession(protocol))
    for (element in registrations()) {
      val className = element.getAttribute("class").ifEmpty { element.getAttribute("implementation") }
        .ifEmpty { element.getAttribute("serviceImplementation") }
      println("${element.tagName} $className")
      try {
        // Each class is created and its hook called at once, while the platform creates services
        // and extensions lazily, when first asked for.
        callHook(create(element, className))
      }
      catch (e: Throwable) {
        println("  failed: ${e.javaClass.name}: ${e.cause ?: e.message}")
      }
    }
  }

  private fun registrations(): List<Element> {
    // Reads only this one descriptor from the class path, while the platform reads the descriptor
    // of every installed plug-in.
    val stream = PluginHost::class.java.getResourceAsStream("/META-INF/plugin.xml") ?: error("No META-INF/plugin.xml")
    val root = stream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
    val nodes = root.getElementsByTagName("*")
    return (0 until nodes.length).map { nodes.item(it) as Element }
      .filter { it.hasAttribute("class") || it.hasAttribute("implementation") || it.hasAttribute("serviceImplementation") }
  }

  private fun create(element: Element, className: String): Any {
    val implementation = Class.forName(className)
    if (element.hasAttribute("serviceInterface")) {
      val serviceInterface = Class.forName(element.getAttribute("serviceInterface"))
      val application = ApplicationManager.getApplication() as ComponentManagerImpl
      application.registerService(serviceInterface, implementation)
      return application.getService(serviceInterface)
    }
    val instance = implementation.declaredFields.firstOrNull { it.name == "INSTANCE" }
    return instance?.get(null) ?: implementation.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
  }

  private fun callHook(instance: Any) {
    when (instance) {
      is LocaleAndRegionListener -> {
        instance.localeChanged("de-DE")
        instance.regionChanged("AT")
        val model = protocol.localeAndRegionModel
        println("  protocol locale: ${model.languageTag.value}, region: ${model.regionCode.value}")
      }
      is RestartDialog -> instance.showRestartRequired()
      is RdSettingsController -> {
        println("  storage service: ${instance.storageService}")
        val projectController = instance.createProjectController(ProjectImpl("demo")) as RdSettingsController
        println("  project controller's storage service: ${projectController.storageService}")
      }
      is InitialSyncStrategyProvider -> {
        val snapshot = SettingsFileSnapshot("<local/>".toByteArray(), ByteArray(0))
        println("  initial sync of a file the backend lacks: ${instance.getStrategy(snapshot)}")
      }
      is ClientSessionListener -> instance.appSessionInitialized(LifetimeDefinition(), ClientSessionsManager.getAppSessions().first())
      is LogProvider -> println("  additional log files: ${instance.getAdditionalLogFiles(null)}")
      is ThinClientFontMetricsReporterBase -> instance.initialize(LifetimeDefinition(), RemoteControlSession())
      is RpcInterceptor -> {
        val request = runBlocking { instance.interceptCallRequest(RpcMessage.CallRequest(emptyMap())) }
        println("  intercepted request's metadata: ${request.meta}")
      }
      else -> println("  no hook known for ${instance.javaClass.name}")
    }
  }
}
