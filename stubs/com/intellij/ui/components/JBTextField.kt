// Stands in for the host platform's text field, which shows a grey hint while it is empty.
package com.intellij.ui.components

import java.awt.Color
import java.awt.Graphics
import javax.swing.JTextField

class StatusText(private val owner: JTextField) {
  var text: String = ""
    set(value) {
      field = value
      owner.repaint()
    }
}

open class JBTextField : JTextField() {
  val emptyText = StatusText(this)

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    if (text.isNotEmpty() || emptyText.text.isEmpty()) return
    g.color = Color.GRAY
    g.drawString(emptyText.text, insets.left, insets.top + getFontMetrics(font).ascent)
  }
}
