@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import sun.awt.DisplayChangedListener
import sun.java2d.SunGraphicsEnvironment
import java.awt.GraphicsEnvironment

/**
 * Calls [listener] on each change of the screens (added, removed, rescaled) while [lifetime] is alive. The AWT keeps
 * its display listeners weakly: the lifetime holds this one until it ends.
 */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  val environment = GraphicsEnvironment.getLocalGraphicsEnvironment() as? SunGraphicsEnvironment ?: return
  val displayListener = object : DisplayChangedListener {
    override fun displayChanged() = listener()
    override fun paletteChanged() {}
  }
  environment.addDisplayChangedListener(displayListener)
  lifetime.onTermination { environment.removeDisplayChangedListener(displayListener) }
}
