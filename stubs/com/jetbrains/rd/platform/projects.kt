// Stands in for the host platform's way from a project id sent over the protocol to the open project.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.findProjectOrNull

fun ProjectId.toProject(): Project? = findProjectOrNull()
