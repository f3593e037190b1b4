// Stands in for the host platform's restart-dialog service and its local implementation, which counts the
// restarts it was asked to offer.
package com.intellij.util.ui

interface RestartDialog {
  fun showRestartRequired()
}

object RestartDialogImpl {
  @Volatile
  var shownCount: Int = 0
    private set

  fun showRestartRequired() {
    shownCount++
    println("Restart required: the IDE asks the user to restart")
  }
}
