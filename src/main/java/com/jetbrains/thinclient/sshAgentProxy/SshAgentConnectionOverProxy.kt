/*
 * Passes the backend's identity and sign requests straight to the wrapped AgentProxy and converts
 * its answers into the protocol's types.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentIdentity
import com.jetbrains.codeWithMe.model.SshIdentitiesRequest
import com.jetbrains.codeWithMe.model.SshSignRequest
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** Answers the backend's agent requests with the identities and signatures of a local SSH agent. */
class SshAgentConnectionOverProxy(private val agentProxy: AgentProxy) : SshAgentConnection {
  /**
   * Comment bytes are decoded as UTF-8; the key blob passes as is.
   */
  override fun requestIdentities(request: SshIdentitiesRequest): List<SshAgentIdentity> =
    agentProxy.identities.map { SshAgentIdentity(it.blob, String(it.comment)) }

  /**
   * A null signature from the agent becomes a failure result instead of an exception.
   */
  override fun sign(request: SshSignRequest): SignRequestResult =
    agentProxy.sign(request.keyBlob, request.data)?.let(::SuccessSignRequestResult) ?: FailureSignRequestResult()
}
