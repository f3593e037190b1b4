// Stands in for the host platform's provider of "open in right split", which the host finds in a component's data.
package com.intellij.ide.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataKey

abstract class OpenInRightSplitActionProvider {
  abstract fun canOpenInRightSplit(current: AnActionEvent): Boolean

  abstract fun openInRightSplit(current: AnActionEvent): Boolean

  companion object {
    @JvmField
    val DATA_KEY: DataKey<OpenInRightSplitActionProvider> = DataKey.create("openInRightSplitActionProvider")
  }
}
