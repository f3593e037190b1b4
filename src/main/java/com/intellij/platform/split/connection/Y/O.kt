package com.intellij.platform.split.connection.Y

import com.intellij.platform.split.connection.wire.WireState

/** The wire state under its other name. */
typealias O = WireState
