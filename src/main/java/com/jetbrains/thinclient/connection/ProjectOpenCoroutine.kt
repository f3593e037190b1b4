/*
 * Keeps a path and OpenProjectTask so that a later run call opens that project asynchronously.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.impl.OpenProjectTask
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ex.ProjectManagerEx
import java.nio.file.Path

internal class ProjectOpenCoroutine(
  private val path: Path,
  private val task: OpenProjectTask
) {
  suspend fun run(): Project? {
    // Suspends the caller and passes the nullable result through unchanged.
    return ProjectManagerEx.getInstanceEx().openProjectAsync(path, task)
  }
}
