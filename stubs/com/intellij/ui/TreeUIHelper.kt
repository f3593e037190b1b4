// Stands in for the host platform's tree helper. Swing's own tree already selects the next row that starts with
// the typed text, which is the speed search here.
package com.intellij.ui

import javax.swing.JTree

class TreeUIHelper {
  fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()

    @JvmStatic
    fun getInstance(): TreeUIHelper = instance
  }
}
