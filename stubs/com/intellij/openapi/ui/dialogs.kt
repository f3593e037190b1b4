// Stands in for the host platform's dialogs, built from plain Swing: a dialog of a center panel with OK and Cancel
// buttons, the panels of the UI DSL and the message of a failed validation.
package com.intellij.openapi.ui

import java.awt.Component
import java.awt.Container
import java.io.File
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JFileChooser
import javax.swing.JOptionPane
import javax.swing.JPanel
import javax.swing.BoxLayout
import javax.swing.JTextField
import com.intellij.ui.components.JBTextField

class ValidationInfo(val message: String)

/** A panel whose bound values are written back by [apply] and checked by [validateAll]. */
open class DialogPanel : JPanel() {
  val applyCallbacks = mutableListOf<() -> Unit>()
  val validators = mutableListOf<() -> ValidationInfo?>()

  fun apply() = applyCallbacks.forEach { it() }

  fun validateAll(): List<ValidationInfo> = validators.mapNotNull { it() }
}

open class DialogBuilder {
  class ActionDescriptor(private var text: String) {
    fun setText(text: String) {
      this.text = text
    }

    override fun toString() = text
  }

  private var centerPanel: JComponent? = null
  private var title: String? = null
  private val okAction = ActionDescriptor("OK")
  private val cancelAction = ActionDescriptor("Cancel")

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun setTitle(title: String) {
    this.title = title
  }

  fun addOkAction(): ActionDescriptor = okAction

  fun addCancelAction(): ActionDescriptor = cancelAction

  /** Shows the dialog until it is cancelled or its panels validate, and gives the exit code. */
  fun show(): Int {
    while (true) {
      val choice = JOptionPane.showOptionDialog(null, centerPanel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                                                null, arrayOf(okAction, cancelAction), okAction)
      if (choice != 0) return DialogWrapper.CANCEL_EXIT_CODE
      val errors = dialogPanels(centerPanel).flatMap { it.validateAll() }
      if (errors.isEmpty()) return DialogWrapper.OK_EXIT_CODE
      JOptionPane.showMessageDialog(centerPanel, errors.joinToString("\n") { it.message }, title, JOptionPane.ERROR_MESSAGE)
    }
  }

  private fun dialogPanels(component: Component?): List<DialogPanel> = when (component) {
    is DialogPanel -> listOf(component)
    is Container -> component.components.flatMap(::dialogPanels)
    else -> emptyList()
  }
}

/** A text field with a button that picks a file into it. */
class TextFieldWithBrowseButton(browseDialogTitle: String?) : JPanel() {
  val textField: JTextField = JBTextField()

  var text: String
    get() = textField.text
    set(value) {
      textField.text = value
    }

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    add(textField)
    add(JButton("...").apply {
      addActionListener {
        val chooser = JFileChooser(text.ifEmpty { null }?.let(::File)?.parentFile).apply { dialogTitle = browseDialogTitle }
        if (chooser.showOpenDialog(this@TextFieldWithBrowseButton) == JFileChooser.APPROVE_OPTION) text = chooser.selectedFile.path
      }
    })
  }
}
