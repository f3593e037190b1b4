package com.jetbrains.thinclient.session

/** A frontend session whose entries, each with its flags, are launched by index. */
internal class ThinClientSession(private val entryFlags: List<Array<String?>>) {
  /** The index the last launched entry dispatched back, or null. */
  var dispatchedIndex: Int? = null
    private set

  fun flagsFor(index: Int): Array<String?> = entryFlags[index]

  fun launch(flags: Array<String?>, title: String, action: () -> Unit) {
    action()
  }

  fun dispatchIndex(index: Int) {
    dispatchedIndex = index
  }
}
