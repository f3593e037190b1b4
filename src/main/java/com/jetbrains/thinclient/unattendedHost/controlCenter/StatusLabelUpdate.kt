package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.util.Key
import java.awt.Color

/** The status the host-label widget shows, and its color. */
data class StatusLabelUpdate(val status: String, val color: Color)

/** The action of the unattended host's menu label; its presentation carries the status under [STATUS_KEY]. */
class UnattendedHostMenuLabelAction {
  companion object {
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.STATUS_KEY")
  }
}
