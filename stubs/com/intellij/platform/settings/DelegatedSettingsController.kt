// Stands in for the host platform's settings controller hook.
package com.intellij.platform.settings

import com.intellij.openapi.project.Project

interface DelegatedSettingsController {
  fun createProjectController(project: Project): DelegatedSettingsController?
}
