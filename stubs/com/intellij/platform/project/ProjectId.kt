// Stands in for the host platform's project ids: a project gets one on its first request, and the id finds the
// project again.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val value: Int)

private val ids = HashMap<Project, ProjectId>()
private val projects = HashMap<ProjectId, Project>()

fun Project.projectId(): ProjectId = synchronized(ids) {
  ids.getOrPut(this) { ProjectId(ids.size).also { projects[it] = this } }
}

fun ProjectId.findProjectOrNull(): Project? = synchronized(ids) { projects[this] }
