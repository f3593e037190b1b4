// Stands in for the generated protocol model of a backend-described control.
package com.jetbrains.ide.model.uiautomation

open class BeControl
