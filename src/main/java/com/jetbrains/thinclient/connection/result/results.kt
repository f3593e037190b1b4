package com.jetbrains.thinclient.connection.result

import com.intellij.openapi.util.BuildNumber
import com.jetbrains.thinclient.connection2.Connectable

/** The link leads to the settings: no host to connect to. */
class Settings(override val displayName: String) : Connectable

/** The link leads to no host that can be reached. */
class ConnectionError(override val displayName: String) : Connectable

/** The host's build does not match the client's. */
class VersionMismatch(override val displayName: String, val serverBuild: BuildNumber, val clientBuild: BuildNumber) : Connectable
