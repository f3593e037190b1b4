package com.jetbrains.thinclient.connection.failure

import com.intellij.platform.split.connection.F.f.F

/** A connection failure that a new attempt may get past. */
open class RetryableFailure(message: String?, cause: Throwable? = null) : F(message, cause)
