// Stands in for the host platform's logger helpers.
package com.intellij.openapi.diagnostic

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.debug(lazyMessage: () -> String) = debug(lazyMessage())

inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)
