// Stands in for the host platform's SSH service: the factory of connectors to the user's SSH agent, with the
// agent's socket; the host sets it up, and until then it gives none.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector
import java.nio.file.Path
import java.util.function.Supplier

class SshConnectionService {
  @Volatile
  var agentProxyConnectorFactory: Supplier<Pair<Connector, Path>?> = Supplier { null }

  companion object {
    private val instance = SshConnectionService()

    fun getInstance(): SshConnectionService = instance
  }
}
