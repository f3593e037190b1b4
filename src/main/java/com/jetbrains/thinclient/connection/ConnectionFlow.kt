package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection2.ClientConnection
import com.jetbrains.thinclient.connection2.Connectable
import com.jetbrains.thinclient.link.ConnectionFlowArguments

/** Leads a link to what it connects to: a connection to the link's server for the user. */
internal object ConnectionFlow {
  fun connect(args: ConnectionFlowArguments): Connectable = ClientConnection(args.userName, args.url)
}
