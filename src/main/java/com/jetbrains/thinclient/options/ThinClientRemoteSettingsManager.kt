package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import javax.swing.JComponent

/** A session's remote settings pages: the lifetimes of their views end when it is disposed. */
@Service
class ThinClientRemoteSettingsManager : Disposable {
  private val directTransferComponentsCaches = HashMap<Project?, DirectTransferComponentsCache>()

  /** The cache of the pages' views of [project], or of the application's pages when it is null. */
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    synchronized(directTransferComponentsCaches) { directTransferComponentsCaches.getOrPut(project) { DirectTransferComponentsCache() } }

  override fun dispose() {
    synchronized(directTransferComponentsCaches) { directTransferComponentsCaches.clear() }
  }

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      session.getService(ThinClientRemoteSettingsManager::class.java)
  }
}

/**
 * The views of settings pages last put, newest first, kept while the user moves between pages. When more than
 * [MAX_SIZE] are kept, the oldest leaves and is told so.
 */
class DirectTransferComponentsCache {
  private val evictionHandlers = LinkedHashMap<JComponent, () -> Unit>()

  fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
    val evicted = synchronized(evictionHandlers) {
      evictionHandlers.remove(component)
      val reordered = listOf(component to onEvicted) + evictionHandlers.toList()
      evictionHandlers.clear()
      reordered.take(MAX_SIZE).forEach { (key, handler) -> evictionHandlers[key] = handler }
      reordered.drop(MAX_SIZE)
    }
    evicted.forEach { (_, handler) -> handler() }
  }

  fun remove(component: JComponent) {
    synchronized(evictionHandlers) { evictionHandlers.remove(component) }
  }

  operator fun contains(component: JComponent): Boolean = synchronized(evictionHandlers) { component in evictionHandlers }

  private companion object {
    const val MAX_SIZE = 5
  }
}
