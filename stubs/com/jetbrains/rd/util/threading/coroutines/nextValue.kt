// Stands in for the rd framework's coroutine helpers.
package com.jetbrains.rd.util.threading.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun <T> Flow<T>.nextValue(condition: (T) -> Boolean): T = first(condition)
