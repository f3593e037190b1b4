package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

/** The protocol to the backend that hosts [project]: the one of the frontend's app session. */
fun protocolOf(project: Project): IProtocol =
  checkNotNull(getFrontendAppSessionOrNull()) { "No frontend session is open for $project" }.protocol
