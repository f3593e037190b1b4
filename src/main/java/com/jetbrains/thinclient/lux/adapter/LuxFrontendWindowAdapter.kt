package com.jetbrains.thinclient.lux.adapter

/** Flag holder of the window adapter: the states it has to report, or null when there are none. */
internal object LuxFrontendWindowAdapter {
  private var states: Array<String?>? = null

  fun guardStates(): Array<String?>? = states
}
