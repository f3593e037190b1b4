/*
 * Frontend settings controller whose storage is the frontend settings storage service. That
 * service is fetched from the component manager on each access, and a missing service throws
 * rather than yielding null. Project-level controllers are new instances of this class bound to
 * the given project.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsController

internal class FrontendSettingsController(project: Project? = null) : RdSettingsController(project) {
    override val storageService: FrontendSettingsStorageService
        get() {
            val componentManager = componentManager
            return componentManager.getService(FrontendSettingsStorageService::class.java)
            ?: throw serviceNotFoundError(componentManager, FrontendSettingsStorageService::class.java)
        }

    override fun createProjectController(project: Project): DelegatedSettingsController {
        return FrontendSettingsController(project)
    }
}
