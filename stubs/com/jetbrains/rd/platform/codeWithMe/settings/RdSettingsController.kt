// Stands in for the host platform's settings controller of a remote session: it keeps settings in the storage
// service of its component manager, the project's or else the application's.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import com.intellij.util.application

abstract class RdSettingsController(project: Project?) : DelegatedSettingsController {
  val componentManager: ComponentManager = project ?: application

  abstract val storageService: RdSettingsStorageService
}

interface RdSettingsStorageService
