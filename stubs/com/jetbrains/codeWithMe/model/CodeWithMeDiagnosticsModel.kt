// Stands in for the generated protocol model through which the frontend asks the backend for its diagnostics.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

class CodeWithMeDiagnosticsModel {
  val getFingerprints = RdCall<Unit, DiagnosticsFingerprints>()
}

class DiagnosticsFingerprints(val fingerprints: List<String>)

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class, ::CodeWithMeDiagnosticsModel)
