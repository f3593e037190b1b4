// Stands in for the host platform's local user settings of remote development: the user name last set.
package com.intellij.remoteDev.util

object LocalUserSettings {
  @Volatile
  private var name: String? = null

  val userName: String?
    get() = name

  fun setUserName(name: String) {
    this.name = name
  }
}
