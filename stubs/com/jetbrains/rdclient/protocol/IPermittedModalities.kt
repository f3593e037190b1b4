// Stands in for the host platform's switch that lets the protocol deliver messages while a modal dialog is shown.
package com.jetbrains.rdclient.protocol

interface IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality()

  companion object {
    private val instance = object : IPermittedModalities {
      @Volatile
      var allowed = false

      override fun allowPumpProtocolUnderCurrentModality() {
        allowed = true
      }
    }

    fun getInstance(): IPermittedModalities = instance
  }
}
