// Stands in for the host platform's access to the frontend session of the application.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

fun Application.getFrontendSessionOrNull(): ClientAppSession? = ClientSessionsManager.getAppSessions().firstOrNull()
