// Stands in for the generated protocol model through which the backend asks the frontend's SSH agent for
// identities and signatures.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class SshAgentProxyModel {
  val enabled = Property(false)
  val requestIdentities = RdCall<SshIdentitiesRequest, List<SshAgentIdentity>>()
  val signRequest = RdCall<SshSignRequest, SignRequestResult>()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class, ::SshAgentProxyModel)

data class SshRequesterProcessInfo(val pid: Int, val executable: String?, val fullCommandLine: String, val processTree: String?)

class SshIdentitiesRequest(val requesterProcess: SshRequesterProcessInfo)

class SshSignRequest(val requesterProcess: SshRequesterProcessInfo, val keyBlob: ByteArray, val data: ByteArray) {
  override fun toString() = "SshSignRequest(requesterProcess=$requesterProcess, ${data.size} bytes)"
}

class SshAgentIdentity(val keyBlob: ByteArray, val comment: String)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()
