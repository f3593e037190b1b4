package com.jetbrains.thinclient.connection

import kotlinx.coroutines.CoroutineScope

/** The probe of a connection's address that runs beside a reconnection, in its scope. */
internal class ConnectionProbe(val info: ConnectionInfo, val scope: CoroutineScope)
