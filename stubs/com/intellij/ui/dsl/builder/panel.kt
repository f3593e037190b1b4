// Stands in for the host platform's Kotlin UI DSL: it builds plain Swing components, a panel of rows laid out from
// left to right, and writes the bound values back when the dialog panel is applied.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import java.awt.event.ActionEvent
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent
import kotlin.reflect.KMutableProperty0

enum class AlignX { FILL }

enum class RightGap(val width: Int) { SMALL(6) }

enum class TopGap(val height: Int) { SMALL(8) }

open class IntelliJSpacingConfiguration {
  open val verticalComponentGap: Int = 6
}

interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

private fun <T> property(get: () -> T, set: (T) -> Unit) = object : MutableProperty<T> {
  override fun get() = get()
  override fun set(value: T) = set(value)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> = property(::get, ::set)

/** The property as a nullable one; setting null leaves it as it is. */
fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> = property(::get) { if (it != null) set(it) }

class Cell<T : JComponent> internal constructor(val component: T, private val dialogPanel: DialogPanel, private val row: JPanel) {
  init {
    row.add(component)
  }

  /** Stretches the component over the width of its row ([AlignX.FILL]). */
  fun align(align: AlignX): Cell<T> = apply { component.maximumSize = java.awt.Dimension(Int.MAX_VALUE, component.preferredSize.height) }

  fun gap(gap: RightGap): Cell<T> = apply { row.add(Box.createHorizontalStrut(gap.width)) }

  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }

  /** Calls [listener] on each change of the component's text. */
  fun onChanged(listener: (T) -> Unit): Cell<T> = apply {
    val text = (component as? TextFieldWithBrowseButton)?.textField ?: component as? JTextComponent ?: return@apply
    text.document.addDocumentListener(object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) = listener(component)
      override fun removeUpdate(e: DocumentEvent) = listener(component)
      override fun changedUpdate(e: DocumentEvent) = listener(component)
    })
  }

  fun validationOnApply(validation: (T) -> ValidationInfo?): Cell<T> = apply { dialogPanel.validators.add { validation(component) } }

  /**
   * The value is read into the component once and written back on apply. Unlike the platform DSL,
   * no reset or modified-check callback is registered.
   */
  internal fun bind(read: () -> Unit, write: () -> Unit): Cell<T> = apply {
    read()
    dialogPanel.applyCallbacks.add(write)
  }
}

fun Cell<TextFieldWithBrowseButton>.bindText(property: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> =
  bind({ component.text = property.get() }, { property.set(component.text) })

fun <T> Cell<JComboBox<T>>.bindItem(property: MutableProperty<T?>): Cell<JComboBox<T>> =
  bind({ component.selectedItem = property.get() }, {
    @Suppress("UNCHECKED_CAST")
    property.set(component.selectedItem as T?)
  })

fun Cell<JRadioButton>.selected(value: Boolean): Cell<JRadioButton> = apply { component.isSelected = value }

class ButtonsGroup internal constructor(private val dialogPanel: DialogPanel) {
  internal val buttons = ButtonGroup()
  internal val values = LinkedHashMap<JRadioButton, Any?>()

  /** Selects the button of the property's value, and writes the selected button's value back on apply. */
  fun <T> bind(property: MutableProperty<T>, type: Class<T>) {
    values.entries.firstOrNull { it.value == property.get() }?.key?.isSelected = true
    // As with a cell's binding, only the apply step is registered here. The platform's buttons
    // group also resets the selection and checks it for changes.
    dialogPanel.applyCallbacks.add {
      values.entries.firstOrNull { it.key.isSelected }?.let { property.set(type.cast(it.value)) }
    }
  }
}

class Row internal constructor(private val dialogPanel: DialogPanel, private val group: ButtonsGroup?, internal val component: JPanel) {
  private fun <T : JComponent> cell(component: T) = Cell(component, dialogPanel, this.component)

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text).apply { foreground = java.awt.Color.GRAY })

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any?): Cell<JRadioButton> {
    val button = JRadioButton(text)
    group?.let {
      it.buttons.add(button)
      it.values[button] = value
    }
    return cell(button)
  }

  fun textFieldWithBrowseButton(browseDialogTitle: String?): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton(browseDialogTitle))

  fun <T> comboBox(items: Collection<T>): Cell<JComboBox<T>> = cell(JComboBox<T>().apply { items.forEach(::addItem) })

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<JButton> =
    cell(JButton(text).apply {
      isBorderPainted = false
      isContentAreaFilled = false
      addActionListener(action)
    })

  fun topGap(gap: TopGap): Row = apply { component.border = javax.swing.BorderFactory.createEmptyBorder(gap.height, 0, 0, 0) }
}

open class Panel internal constructor(
  private val dialogPanel: DialogPanel,
  private val component: JPanel,
  private val group: ButtonsGroup?,
  private var spacing: IntelliJSpacingConfiguration,
) {
  init {
    component.layout = BoxLayout(component, BoxLayout.Y_AXIS)
  }

  private fun addBlock(block: JComponent) {
    if (component.componentCount > 0) component.add(Box.createVerticalStrut(spacing.verticalComponentGap))
    block.alignmentX = JComponent.LEFT_ALIGNMENT
    component.add(block)
  }

  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val row = Row(dialogPanel, group, JPanel().apply { layout = BoxLayout(this, BoxLayout.X_AXIS) })
    label?.let { row.label(it).gap(RightGap.SMALL) }
    row.init()
    addBlock(row.component)
    return row
  }

  fun panel(init: Panel.() -> Unit): Panel = nested(group, init)

  fun buttonsGroup(title: String?, init: Panel.() -> Unit): ButtonsGroup {
    val buttonsGroup = ButtonsGroup(dialogPanel)
    if (!title.isNullOrEmpty()) row { label(title) }
    nested(buttonsGroup, init)
    return buttonsGroup
  }

  /** Builds [init] with the gaps of [configuration]. */
  fun customizeSpacingConfiguration(configuration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    val previous = spacing
    spacing = configuration
    try {
      init()
    }
    finally {
      spacing = previous
    }
  }

  private fun nested(group: ButtonsGroup?, init: Panel.() -> Unit): Panel {
    val nested = Panel(dialogPanel, JPanel(), group, spacing)
    nested.init()
    addBlock(nested.component)
    return nested
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also { Panel(it, it, null, IntelliJSpacingConfiguration()).init() }
