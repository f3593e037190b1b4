// Stands in for the host platform's dispatcher of the event dispatch thread.
package com.intellij.openapi.application

import java.awt.EventQueue
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

private val edt = Executor { EventQueue.invokeLater(it) }.asCoroutineDispatcher()

val Dispatchers.EDT: CoroutineContext
  get() = edt
