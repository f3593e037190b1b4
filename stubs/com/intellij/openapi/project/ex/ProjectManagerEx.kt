// Stands in for the host platform's project manager: opening a path gives a project named after it.
package com.intellij.openapi.project.ex

import com.intellij.ide.impl.OpenProjectTask
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectImpl
import java.nio.file.Path

class ProjectManagerEx {
  suspend fun openProjectAsync(projectStoreBaseDir: Path, options: OpenProjectTask): Project? =
    ProjectImpl(projectStoreBaseDir.fileName.toString())

  companion object {
    private val instance = ProjectManagerEx()

    fun getInstanceEx(): ProjectManagerEx = instance
  }
}
