package com.intellij.platform.split.connection.F

import com.intellij.openapi.util.BuildNumber

/**
 * What the backend tells of a product or a session: its id, code and build, whether it is licensed through one of its
 * plug-ins, and those plug-ins. The flag and the plug-ins are both read through [F]: the call's expected type chooses.
 */
class L(
  private val id: String,
  private val code: String,
  private val build: BuildNumber,
  val licensedByPlugin: Boolean,
  val plugins: List<PluginInfo>,
) {
  fun Q(): String = id

  fun C(): String = code

  fun z(): BuildNumber = build

  @Suppress("UNCHECKED_CAST")
  inline fun <reified T> F(): T = (if (T::class == Boolean::class) licensedByPlugin else plugins) as T

  /** A plug-in of the backend: its name, id, code and version. */
  class PluginInfo(private val name: String, private val id: String, private val code: String, private val version: String) {
    fun L(): String = name

    fun Q(): String = id

    fun Y(): String = code

    fun F(): String = version
  }
}
