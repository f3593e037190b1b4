package com.jetbrains.thinclient.jba

import com.intellij.ui.JBAccountInfoService

/** Answers the backend's account-information requests from the frontend's account service. */
internal class ThinClientJbaInfoModelListener(val jbaInfoService: JBAccountInfoService)
