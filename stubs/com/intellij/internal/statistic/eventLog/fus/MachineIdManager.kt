// Stands in for the host platform's machine-id service; the stand-in host has no machine id to give.
package com.intellij.internal.statistic.eventLog.fus

object MachineIdManager {
  fun getAnonymizedMachineId(purpose: String): String? = null
}
