package com.jetbrains.thinclient.connection.errors

import com.intellij.platform.split.connection.F.L

class HandshakeFailedException(message: String) : Exception(message)

class WireFailureException(reason: String) : Exception(reason)

/** The backend's product is one the frontend does not know. */
class UnknownProductException(productInfo: L) : Exception(productInfo.C())
