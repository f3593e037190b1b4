// Stands in for the host platform's facts about the frontend process: whether it runs as a guest.
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  @Volatile
  var guest: Boolean = false

  fun isGuest(): Boolean = guest
}
