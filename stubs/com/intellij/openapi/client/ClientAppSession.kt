// Stands in for the host platform's application-level client session, which carries the session's protocol.
package com.intellij.openapi.client

import com.jetbrains.rd.framework.IProtocol

open class ClientAppSession(val protocol: IProtocol) {
  var isDisposed: Boolean = false
}
