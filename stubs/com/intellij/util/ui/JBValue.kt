// Stands in for the host platform's scalable UI value.
package com.intellij.util.ui

class JBValue(private val value: Float) {
  fun getFloat(): Float = value
}
