// Stands in for the host platform's UI controls that the backend describes and the frontend shows: a control's
// view is a plain Swing panel.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

open class BeControl

fun BeControl.getView(lifetime: Lifetime): JComponent = JPanel()
