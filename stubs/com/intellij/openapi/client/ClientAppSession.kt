// Stands in for the host platform's application-level client session, which carries the session's protocol and
// its own services (light services of the application level, one set per session).
package com.intellij.openapi.client

import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.components.Service
import com.jetbrains.rd.framework.IProtocol

open class ClientAppSession(val protocol: IProtocol) : ComponentManagerImpl(Service.Level.APP) {
  var isDisposed: Boolean = false
}
