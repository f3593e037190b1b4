package com.jetbrains.thinclient.session

/** Flag holder of the connection state: the state last set, or null. */
internal object ConnectionStateFetcher {
  private var state: Array<String?>? = null

  fun currentState(): Array<String?>? = state

  fun updateState(newState: Array<String?>) {
    state = newState
  }
}
