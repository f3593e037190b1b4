// Stands in for the host platform's screen-reader detection: the AWT's own flag of a screen reader.
package com.intellij.util.ui.accessibility

object ScreenReader {
  fun isActive(): Boolean = System.getProperty("javax.accessibility.screen_reader_present").toBoolean()
}
