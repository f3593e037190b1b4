package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project

/** The remote settings pages of a session, by project (null for the application's) and id. */
@Service
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  private val configurables = HashMap<Pair<Project?, String>, SearchableConfigurable>()

  /** Adds a page made for [project]; a later page with the same id takes its place. */
  fun register(project: Project?, configurable: SearchableConfigurable) {
    synchronized(configurables) { configurables[project to configurable.id] = configurable }
  }

  fun getConfigurableFromId(project: Project?, id: String): SearchableConfigurable? =
    synchronized(configurables) { configurables[project to id] }

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      session.getService(ThinClientRemoteSettingsConfigurationGroupsHelper::class.java)
  }
}
