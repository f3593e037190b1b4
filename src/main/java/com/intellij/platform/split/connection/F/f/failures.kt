package com.intellij.platform.split.connection.F.f

/** A connection failure. */
open class F(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** A connection failure that ends the connection: it is not tried again. */
class f(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** A connection failure after which the connection is started again. */
class Y(message: String?, cause: Throwable? = null) : Exception(message, cause)
