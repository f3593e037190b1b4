package com.jetbrains.thinclient.connection

import java.net.URI

/** Where a connection goes. */
data class ConnectionInfo(val uri: URI?)
