package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

/** The current frontend app session, or null when no session is open. */
fun getFrontendAppSessionOrNull(): ClientAppSession? = ClientSessionsManager.getAppSessions().firstOrNull()
