/*
 * Application-level service that holds one in-memory flag saying whether a restart dialog should
 * be shown.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.util.application
import com.jetbrains.rd.platform.util.idea.LifetimedService

@Service(Service.Level.APP)
class RestartOnUiChangeManager : LifetimedService() {
    /**
     * A plain field that starts as true in each new application instance until a setter call
     * changes it.
     */
    private var showRestartDialog = true

    fun getShowRestartDialogOption(): Boolean = showRestartDialog

    fun setShowRestartDialog(shouldRestart: Boolean) {
        showRestartDialog = shouldRestart
    }

    companion object {
        /**
         * Throws instead of returning null when the service is not registered.
         */
        fun getInstance(): RestartOnUiChangeManager {
            return application.getService(RestartOnUiChangeManager::class.java)
                   ?: throw serviceNotFoundError(application, RestartOnUiChangeManager::class.java)
        }
    }
}
