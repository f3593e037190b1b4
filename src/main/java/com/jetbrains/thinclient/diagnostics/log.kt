package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.diagnostic.Logger

/** The logger of the frontend's diagnostics. */
internal val LOG: Logger = Logger.getInstance("#com.jetbrains.thinclient.diagnostics")
