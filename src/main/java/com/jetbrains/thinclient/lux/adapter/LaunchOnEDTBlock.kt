package com.jetbrains.thinclient.lux.adapter

internal class LaunchOnEDTBlock(
    private val runnable: () -> Unit
) {
    fun run() {
        // The runnable is skipped when the window adapter has no states to report
        LuxFrontendWindowAdapter.guardStates() ?: return
        try {
            runnable.invoke()
        } catch (e: IllegalStateException) {
            throw passThrough(e)
        }
    }

    private fun passThrough(e: IllegalStateException): IllegalStateException {
        return  e
    }
}
