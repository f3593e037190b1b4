// Stands in for the host platform's access to a client session's protocol.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

fun getProtocol(session: ClientAppSession): IProtocol = session.protocol

@JvmName("protocolOf")
fun ClientAppSession.getProtocol(): IProtocol = protocol
