/*
 * Shows a clickable toolbar entry made of an icon, a status label and a host label, and runs a
 * given action when it is clicked. The constructor reads the initial text, icon and status from a
 * Presentation and then listens for changes to keep the three labels current. Mouse events set two
 * flags, rollover and pressed; getPopState derives the visual state from them, and both painting
 * and the background color depend on that state. A left-button release while the pointer is still
 * over the component runs the action through the action manager. Property names are compared
 * against strings the companion decodes on first use and caches.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionButtonComponent.*
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import org.jetbrains.annotations.Nls
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JPanel

/**
 * Swing panel that also acts as an ActionButtonComponent, so toolbar looks and header colors can
 * ask it for its pop state.
 */
@Suppress("SSBasedInspection")
class HostLabelDropdown(
  private val action: AnAction,
  private val place: String,
  private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {

  /**
   * True while hostLabel is attached to the panel; getBackgroundColor also reads it and gives no
   * hover color while the label is hidden.
   */
  private var _shouldShow = true

  /**
   * Delegates to hostLabel, so setting it changes the visible host text directly.
   */
  private var text: String
    get() = hostLabel.text
    set(value) {
      hostLabel.text = value
    }

  /**
   * Writes go through updateToolTipText, which installs the tooltip on the panel, while reads come
   * from hostLabel.
   */
  private var tooltipText: String?
    get() = hostLabel.toolTipText
    set(value) {
      updateToolTipText(value)
    }

  internal val newUiBorders = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

  private val iconLabel = object : IconLabel(this, AllIcons.Debugger.Console) {
  }

  private val hostLabel = object : HostLabel(this) {
  }

  /**
   * Mouse events over the status label are also replayed on the panel, through
   * fixHoveringOnMainToolbar, so hover and press state follow the pointer there too.
   */
  private val statusLabel: StatusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }

  private val look = ActionButtonLook.SYSTEM_LOOK

  /**
   * Rollover is set by enter/exit and pressed by left-button press/release; getPopState combines
   * the two.
   */
  private var myRollover = false
  private var myMouseDown = false

  internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
    // Only one specific place string enables the forwarding; for every other place the status
    // label's events stay local.
    if (place != decodeString(-1713740250 - 3048, 1713740250 + 4622, 68025405773981L.toInt())) return
    processMouseEvent(e)
  }

  /**
   * Removes or re-adds hostLabel only when the state actually flips, so repeated calls with the
   * same value never add a second copy. Re-adding appends at the end, which matches the order the
   * constructor used.
   */
  fun updateShowState(shouldShow: Boolean) {
    if (!shouldShow) {
      if (_shouldShow) remove(hostLabel)
    } else if (!_shouldShow) {
      add(hostLabel)
    }
    _shouldShow = shouldShow
  }

  init {
    setLayout(BoxLayout(this, BoxLayout.X_AXIS))
    setOpaque(false);
    setBorder(BorderFactory.createEmptyBorder())
    if (ExperimentalUI.isNewUI()) {
      // The new UI replaces the empty border with a 3-pixel top inset.
      setBorder(JBUI.Borders.emptyTop(3));
    }
    background = JBColor.PanelBackground
    // The panel takes focus only when a screen reader is active; focus also makes getPopState
    // report SELECTED.
    setFocusable(ScreenReader.isActive())
    // Mouse events must be enabled for processMouseEvent to receive them even when no listener is
    // registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)
    presentation.text?.let { text = it }

    iconLabel.setIcon(presentation.icon)

    val statusLabelUpdate = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY)
    if (statusLabelUpdate != null) {
      val (status, color) = statusLabelUpdate
      statusLabel.updateStatus(status, color)
    }

    // Keeps the labels in sync with later presentation changes. Values of an unexpected type are
    // ignored, except for the tooltip, where they clear it.
    presentation.addPropertyChangeListener { event ->
      when (event.getPropertyName()) {
        decodeString(550362930 - 18735, -550362930 - 5806, 92598944552106L.toInt()) ->
          (event.newValue as? String)?.let { text = it }
        decodeString(550362930 - 18736, -550362930 - 7349, 92598944552106L.toInt()) ->
          tooltipText = (event.newValue as? String)
        decodeString(550362930 - 18737, 550362930 - 19170, 92598944552106L.toInt()) ->
          (event.newValue as? Icon)?.let { iconLabel.setIcon(it) }
        UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> (event.newValue as? StatusLabelUpdate)?.let {
          val (status, color) = it
          statusLabel.updateStatus(status, color)
        }
      }
    }

    // Replaces the background set above. At this point the panel is neither hovered nor focused,
    // so the named-color branch of getBackgroundColor applies.
    background = getBackgroundColor()
    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
      return
    }

    look.paintBackground(g, this);
  }

  private fun paintBackgroundNewUi(g: Graphics) {
    // In the new UI, nothing is painted in the idle state, so the toolbar shows through the
    // transparent panel.
    if (getPopState() == NORMAL) return

    val r = Rectangle(size)

    val background = getBackgroundColor() ?: return
    // Drawing on a copy keeps the rendering hints and color from leaking into the caller's
    // Graphics; the finally block releases it even if painting throws.
    val g2 = g.create() as Graphics2D
    try {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

      val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().getFloat()
      g2.color = background
      g2.fill(RoundRectangle2D.Float(r.x.toFloat(), r.y.toFloat(), r.width.toFloat(), r.height.toFloat(), arc, arc))
    }
    finally {
      g2.dispose()
    }
  }

  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
      return
    }

    // The safe call is needed because JPanel's constructor calls updateUI before the look field
    // has been assigned.
    look?.updateUI();
  }

  private fun updateToolTipText(@Nls description: String?) {
    // With help tooltips turned off, a plain Swing tooltip is used. Otherwise any previous
    // HelpTooltip is removed first, and a new one is installed only for non-empty text.
    val tooltipEnabled = UISettings.isIdeHelpTooltipEnabled()
    if (!tooltipEnabled) {
      setToolTipText(description)
      return
    }
    HelpTooltip.dispose(this)
    if (!description.isNullOrEmpty()) {
      HelpTooltip().setDescription(description).installOn(this)
    }
  }

  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)

    // Events consumed by a listener in super.processMouseEvent do not change this component's
    // state.
    if (e.isConsumed()) {
      return
    }

    val skip = checkSkipPressForEvent(e)

    when (e.getID()) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skip || !isEnabled()) return
        myMouseDown = true
        repaint()
      }
      MouseEvent.MOUSE_RELEASED -> {
        if (skip || !isEnabled()) return
        myMouseDown = false
        // The action runs only if the pointer is still over the component at release, so dragging
        // off before releasing cancels the click.
        if (myRollover) {
          performAction(e)
        }

        repaint()
      }
      // Enter and exit update rollover for any button and even when the component is disabled.
      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }
      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  /**
   * The width comes from the BoxLayout of the three labels, and the height is pinned to the
   * toolbar's minimum button height.
   */
  override fun getPreferredSize() =
    Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)

  /**
   * Example: hovered, pressed and enabled gives PUSHED; hovered and enabled but not pressed gives
   * POPPED; otherwise focus decides between SELECTED and NORMAL.
   */
  override fun getPopState(): Int {
    if (myRollover && myMouseDown && isEnabled) {
      return PUSHED
    }
    if (myRollover && isEnabled) {
      return POPPED
    }
    return if (isFocusOwner) SELECTED else NORMAL
  }

  private fun getBackgroundColor(): Color? {
    val popState = getPopState()
    return if (popState == PUSHED || popState == POPPED) {
      // A null result while hostLabel is hidden makes paintBackgroundNewUi return without drawing.
      if (_shouldShow) getHeaderBackgroundColor(this, getPopState()) else null
    } else JBColor.namedColor(decodeString(1571660370 + 47720, -1571660370 - 44592, 94178471157268L.toInt()),
                              JBColor.foreground())
  }

  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    // Presses with the meta modifier, or with any button other than the left one, neither set the
    // pressed flag nor trigger the action.
    if (e.isMetaDown()) return true

    return e.button != MouseEvent.BUTTON1
  }

  private fun performAction(e: MouseEvent) {
    val dataContext = DataManager.getInstance().getDataContext(this)
    // The event is built before the enabled check, so a disabled component still creates it but
    // returns before running anything.
    val event = AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR, e)
    if (!isEnabled()) return

    // performWithActionCallbacks wraps the call in the action manager's before/after callbacks,
    // and its result tells whether the action actually ran.
    val result = (event.actionManager as ActionManagerEx).performWithActionCallbacks(action, event) {
      actionPerformed(event)
    }
    // If the action did not run, no click is recorded and no toolbar refresh is requested.
    if (!result.isPerformed()) return

    if (event.getInputEvent() is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.getDataContext())
    }

    // After a successful action, the containing toolbar, if any, is asked to refresh its actions
    // asynchronously so presentations pick up changes.
    ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
  }

  private fun actionPerformed(event: AnActionEvent) {
    // The help tooltip is hidden before the action runs so it does not stay on screen over
    // whatever the action opens.
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  private companion object {
    // Packed strings, unmasked once when the class loads
    private val encodedStrings: Array<String?> = arrayOfNulls(15)

    // Lazily decoded strings, indexed like encodedStrings
    private val decodedStrings: Array<String?> = arrayOfNulls(15)

    init {
      // The second call continues filling the array at the index the first call returned.
      val count = unpackStrings("", 6, 70, 0)
      unpackStrings("", 11, 33, count)
    }

    // Each chunk is stored as its characters followed by the length of the next chunk
    private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
      // Returns the next free slot. Each character is XORed with key xor chunkMask(i % 7); for
      // example, with key 70 the character at i = 8 uses mask 65, so it is XORed with 7.
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (key xor chunkMask(i % 7))).toChar()
          i++
        } while (i < chars.size)
        encodedStrings[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) return count
        length = data[pos].code
        pos++
      }
    }

    /**
     * Seven-entry cycle of per-position masks; every position from 6 upward in a cycle uses the
     * else value.
     */
    private fun chunkMask(position: Int): Int = when (position) {
      0 -> 49; 1 -> 65; 2 -> 14; 3 -> 57; 4 -> 92; 5 -> 106
      else -> 44
    }

    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      // The low 16 bits of the three XORed values select the slot. Each slot is decoded at most
      // once and then served from decodedStrings.
      val index = (id xor salt xor 0xffffc2a5.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first character's low byte, passed through substitution, gives a shift that both
        // starting keys subtract.
        val shift = substitution(chars[0].code and 0xff)
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        // Keys wrap into 0..255; for example, a low byte of 10 with a shift of 30 gives -20, which
        // becomes 236.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Each key is rotated right by 3 within 8 bits and mixed with the character just
            // decoded, so a character depends on all earlier ones at the same parity. For example,
            // key 1 rotates to 32 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Lookup over 0..255; callers mask the input with 0xff, so only 255 reaches the else branch.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 247; 1 -> 149; 2 -> 41; 3 -> 122; 4 -> 62; 5 -> 161; 6 -> 109; 7 -> 145
      8 -> 36; 9 -> 68; 10 -> 178; 11 -> 173; 12 -> 229; 13 -> 231; 14 -> 205; 15 -> 141
      16 -> 127; 17 -> 55; 18 -> 162; 19 -> 142; 20 -> 139; 21 -> 2; 22 -> 23; 23 -> 121
      24 -> 168; 25 -> 77; 26 -> 10; 27 -> 135; 28 -> 190; 29 -> 19; 30 -> 106; 31 -> 236
      32 -> 25; 33 -> 111; 34 -> 175; 35 -> 253; 36 -> 29; 37 -> 39; 38 -> 223; 39 -> 147
      40 -> 15; 41 -> 222; 42 -> 133; 43 -> 105; 44 -> 71; 45 -> 249; 46 -> 179; 47 -> 220
      48 -> 9; 49 -> 138; 50 -> 4; 51 -> 219; 52 -> 65; 53 -> 90; 54 -> 244; 55 -> 72
      56 -> 107; 57 -> 46; 58 -> 7; 59 -> 112; 60 -> 159; 61 -> 158; 62 -> 202; 63 -> 201
      64 -> 100; 65 -> 89; 66 -> 125; 67 -> 207; 68 -> 212; 69 -> 47; 70 -> 254; 71 -> 204
      72 -> 101; 73 -> 195; 74 -> 228; 75 -> 194; 76 -> 170; 77 -> 8; 78 -> 114; 79 -> 180
      80 -> 192; 81 -> 99; 82 -> 82; 83 -> 234; 84 -> 148; 85 -> 186; 86 -> 218; 87 -> 136
      88 -> 184; 89 -> 50; 90 -> 78; 91 -> 49; 92 -> 203; 93 -> 17; 94 -> 143; 95 -> 51
      96 -> 123; 97 -> 97; 98 -> 233; 99 -> 31; 100 -> 60; 101 -> 208; 102 -> 134; 103 -> 91
      104 -> 74; 105 -> 110; 106 -> 252; 107 -> 227; 108 -> 116; 109 -> 18; 110 -> 137; 111 -> 108
      112 -> 221; 113 -> 3; 114 -> 187; 115 -> 152; 116 -> 53; 117 -> 214; 118 -> 172; 119 -> 5
      120 -> 226; 121 -> 69; 122 -> 166; 123 -> 94; 124 -> 189; 125 -> 242; 126 -> 126; 127 -> 188
      128 -> 174; 129 -> 33; 130 -> 160; 131 -> 153; 132 -> 211; 133 -> 16; 134 -> 61; 135 -> 79
      136 -> 21; 137 -> 255; 138 -> 58; 139 -> 185; 140 -> 28; 141 -> 95; 142 -> 103; 143 -> 34
      144 -> 164; 145 -> 183; 146 -> 1; 147 -> 67; 148 -> 93; 149 -> 70; 150 -> 52; 151 -> 237
      152 -> 177; 153 -> 225; 154 -> 130; 155 -> 75; 156 -> 115; 157 -> 24; 158 -> 163; 159 -> 42
      160 -> 45; 161 -> 38; 162 -> 88; 163 -> 165; 164 -> 54; 165 -> 210; 166 -> 248; 167 -> 216
      168 -> 246; 169 -> 56; 170 -> 241; 171 -> 131; 172 -> 11; 173 -> 22; 174 -> 217; 175 -> 156
      176 -> 113; 177 -> 40; 178 -> 239; 179 -> 92; 180 -> 30; 181 -> 117; 182 -> 235; 183 -> 169
      184 -> 171; 185 -> 32; 186 -> 140; 187 -> 87; 188 -> 154; 189 -> 57; 190 -> 181; 191 -> 199
      192 -> 76; 193 -> 128; 194 -> 85; 195 -> 12; 196 -> 35; 197 -> 44; 198 -> 245; 199 -> 157
      200 -> 26; 201 -> 104; 202 -> 20; 203 -> 200; 204 -> 150; 205 -> 151; 206 -> 59; 207 -> 132
      208 -> 66; 209 -> 119; 210 -> 81; 211 -> 13; 212 -> 230; 213 -> 118; 214 -> 250; 215 -> 196
      216 -> 197; 217 -> 129; 218 -> 64; 219 -> 238; 220 -> 43; 221 -> 209; 222 -> 167; 223 -> 198
      224 -> 84; 225 -> 37; 226 -> 193; 227 -> 27; 228 -> 146; 229 -> 96; 230 -> 251; 231 -> 6
      232 -> 63; 233 -> 73; 234 -> 98; 235 -> 83; 236 -> 144; 237 -> 191; 238 -> 240; 239 -> 120
      240 -> 243; 241 -> 224; 242 -> 213; 243 -> 155; 244 -> 182; 245 -> 215; 246 -> 206; 247 -> 14
      248 -> 124; 249 -> 0; 250 -> 176; 251 -> 232; 252 -> 86; 253 -> 80; 254 -> 48
      else -> 102
    }
  }
}
