package com.jetbrains.thinclient.session

import com.intellij.ide.F.S

// Launches the session entry at the given index under the given title; the
// launched action dispatches that index back to the session.
internal class SessionLaunchTask(
    private val session: ThinClientSession,
    private val sessionIndex: Int,
    private val title: String,
) {
    fun run() {
        ConnectionStateFetcher.currentState()
        val flags = session.flagsFor(sessionIndex)
        session.launch(flags, title) { session.dispatchIndex(sessionIndex) }
        if (S.C()) {
            ConnectionStateFetcher.updateState(arrayOfNulls<String>(3))
        }
    }
}
