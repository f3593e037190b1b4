// Stands in for the host platform's logger helpers.
package com.intellij.openapi.diagnostic

inline fun Logger.debug(lazyMessage: () -> String) = debug(lazyMessage())

inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)
