/*
 * Builds a dialog that shows which local process is requesting SSH authentication and lets the
 * user choose how to forward it: through the local agent or with a chosen key file, plus an access
 * mode from ProvideAccessType. The form's controls are bound to AuthDialogState, but values reach
 * that state only when applyChangesToState runs apply on the DialogPanel. A shared visibility
 * property connects a toggle link to a scrollable text area holding the requester's process tree
 * or command line, and the window is resized as that area appears or hides. Every user-visible
 * text is a bundle message whose key decryptString produces from a cached string table in the
 * companion object.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.application.EDT
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities

/**
 * The coroutine scope runs the background read of the auto-detected key path, so that job is
 * cancelled together with the scope.
 */
class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo
) : DialogBuilder() {
  /**
   * Starts false, so the command-line area is hidden when the dialog opens; the link flips it, and
   * both the link text and the scroll pane listen for changes.
   */
  private val commandLineVisible = AtomicProperty(false)
  /**
   * Kept apart from the wrapper panel given to setCenterPanel, because only this DSL panel holds
   * the bindings that apply() writes back.
   */
  private val dialogPanel: DialogPanel

  init {
    // The first element is the BorderLayout wrapper shown in the dialog; the second is the inner
    // form whose bindings are applied later.
    val (panel, _dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    setCenterPanel(panel)
    dialogPanel = _dialogPanel
    // Button captions and the title are bundle messages looked up with keys taken from the string
    // table.
    addCancelAction().setText(PlatformFrontendSplitBundle.message(decryptString(620747520 + 61376, 620747520 + 60552, 124138060569709L)))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decryptString(620747520 + 61383, -620747520 - 48583, 124138060569709L)))
    setTitle(PlatformFrontendSplitBundle.message(decryptString(620747520 + 61382, -620747520 - 49274, 124138060569709L)))
  }

  /**
   * Copies the current control values into authDialogState through the DSL bindings; until this
   * runs, the state keeps its earlier values.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo
  ): Pair<JPanel, DialogPanel> {
    val panel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decryptString(-1120386360 - 55901, -1120517430 + 49910, 106969335037642L)))
      }
      panel {
        // Tighter rows for the process details
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {
          // A zero vertical gap packs the process-detail rows tightly together.
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(-443016600 + 62576, 443016600 - 63123, 44362274248805L))).gap(RightGap.SMALL)
            // The PID and executable are shown as read-only labels taken straight from the
            // requester info.
            label(requesterProcess.pid.toString())
          }
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(1936428180 - 12279, -1936428180 + 23243, 60036989274663L))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }
      buttonsGroup("") {
        row {
          radioButton(PlatformFrontendSplitBundle.message(decryptString(610655130 - 45845, 610655130 - 36697, 12232677473853L)), ForwardingType.LocalAgent).gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = PlatformFrontendSplitBundle.message(decryptString(-1842582060 - 7441, -1842582060 - 16210, 129684694910580L))
          }
        }
        row {
          val keyPathRadioButton =
            radioButton(PlatformFrontendSplitBundle.message(decryptString(-2051638710 + 38862, 2051638710 - 36560, 115292050490540L)), ForwardingType.SpecifiedKey).gap(
              RightGap.SMALL)
          val keyFileBrowseComponent = textFieldWithBrowseButton(PlatformFrontendSplitBundle.message(decryptString(-2051638710 + 38863, 2051638710 - 46674, 115292050490540L)))
            .align(AlignX.FILL)
            .onChanged { keyPathRadioButton.selected(true) }
            .validationOnApply { textComponent ->
              val required = authDialogState.connectionParams.forwardingType == ForwardingType.SpecifiedKey
              if (!required) return@validationOnApply null
              validateKeyPathInput(textComponent.text, authDialogState.connectionParams.autodetectedKeyPath)
            }
            .bindText(authDialogState.connectionParams::keyPath)

          // Shows the auto-detected key as the placeholder of the key field
          coroutineScope.launch(Dispatchers.IO) {
            val autodetectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath ?: return@launch
            // Swing components may only be changed on the EDT, so the placeholder is set there;
            // the cast fails quietly if the field is not a JBTextField.
            withContext(Dispatchers.EDT) {
              (keyFileBrowseComponent.component.textField as? JBTextField)?.let { it.emptyText.text = autodetectedKeyPath }
            }
          }
        }
      }.bind(authDialogState.connectionParams::forwardingType.toMutableProperty(), ForwardingType::class.java)

      row(PlatformFrontendSplitBundle.message(decryptString(1218951000 - 41354, 1218951000 - 44859, 40653084361581L))) {
        // Lists every ProvideAccessType entry; toNullableProperty adapts the non-null state
        // property to the combo box's nullable item binding.
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(authDialogState::provideAccessType.toNullableProperty())
      }.topGap(TopGap.SMALL)

      // The link caption depends on the current visibility, so it is recomputed on every toggle
      // instead of being fixed when the link is created.
      fun getLinkText(): String = when (commandLineVisible.get()) {
        true -> PlatformFrontendSplitBundle.message(decryptString(-531357780 + 53283, 531357780 - 36669, 14898710247745L))
        false -> PlatformFrontendSplitBundle.message(decryptString(-531357780 + 53282, 531357780 - 47886, 14898710247745L))
      }

      row {
        link(getLinkText()) {
          commandLineVisible.set(!commandLineVisible.get())
        }.applyToComponent {
          // Keeps the link caption in step with the property whenever it changes.
          commandLineVisible.afterChange { text = getLinkText() }
        }
      }
    }
    return JPanel(BorderLayout()).apply {
      // When there is no process tree, the full command line is shown instead, with word wrapping
      // and no horizontal scrollbar; a tree is shown unwrapped and scrolls sideways when needed.
      val hasNoExceptionalInfo = (requesterProcess.processTree == null)
      add(panel, decryptString(-955631370 - 47644, 955631370 + 58846, 127941825095794L))
      add(JTextArea(requesterProcess.processTree ?: requesterProcess.fullCommandLine).apply {
        lineWrap = hasNoExceptionalInfo
        wrapStyleWord = hasNoExceptionalInfo
        // Five rows set the preferred height of the area; longer content scrolls vertically.
        rows = 5
        isEditable = false
      }.let { ScrollPaneFactory.createScrollPane(it, true) }.apply {
        // Starting visibility matches the property, which is false, so the area stays collapsed at
        // first.
        isVisible = commandLineVisible.get()
        commandLineVisible.afterChange { changedVisibility ->
          val window = SwingUtilities.windowForComponent(this) ?: return@afterChange
          if (!window.isShowing) return@afterChange
          isVisible = changedVisibility
          revalidate()
          window.revalidate()
          // Only the height follows the preferred size after revalidation, so the user's chosen
          // width is kept while the window grows or shrinks around the area.
          window.setSize(window.width, window.preferredSize.height)
        }
        horizontalScrollBarPolicy = if (hasNoExceptionalInfo) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
        verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
      }, decryptString(-955631370 - 47650, -955762440 + 56466, 127941825095794L))
      // The width floor is 450; -1 sets no meaningful height.
      minimumSize = Dimension(450, -1)
    } to panel

  }

  /**
   * Returns null to accept the path. An empty field is accepted when the auto-detected path exists
   * on disk; otherwise the typed path itself must exist, and if it does not, the error message
   * from the bundle is returned.
   */
  private fun validateKeyPathInput(input: String, autoDetectedKeyPath: String?): ValidationInfo? {
    if (input.isEmpty() && autoDetectedKeyPath != null && Files.exists(Path.of(autoDetectedKeyPath))) {
      return null
    }
    if (Files.exists(Path.of(input))) {
      return null
    }
    return ValidationInfo(
      (PlatformFrontendSplitBundle.message(decryptString(1871941740 - 20709, -1871941740 + 25300, 107333104642338L))))
  }

  private companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * Fills the 35 entries of the table in two passes; the second pass writes from the index where
     * the first one stopped. The decoded-string cache starts with all 35 slots null.
     */
    init {
      val strings = arrayOfNulls<String>(35)
      val count = unpackStrings("", 14, 48, strings, 0)
      unpackStrings("", 57, 17, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(35)
    }

    // Splits length-prefixed segments out of the packed data and unmasks each of them
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Segments go into consecutive target slots starting at start, and the next free index is
      // returned for use by a following call.
      var index = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = data.substring(offset, offset + length).toCharArray()
        for (position in chars.indices) {
          // Each character is XORed with key combined with a mask that repeats every seven
          // positions, so position 9 uses the same mask as position 2.
          chars[position] = (chars[position].code xor (key xor segmentMask(position % 7))).toChar()
        }
        target[index++] = String(chars).intern()
        offset += length
        if (offset >= data.length) {
          return index
        }
        // Every segment after the first is preceded by one character whose code gives that
        // segment's length, and that prefix is skipped before reading.
        length = data[offset].code
        offset++
      }
    }

    /**
     * Gives the seven per-position values that unpackStrings combines with its key.
     */
    private fun segmentMask(position: Int): Int = when (position) {
      0 -> 93
      1 -> 91
      2 -> 82
      3 -> 76
      4 -> 46
      5 -> 21
      else -> 64
    }

    // Decodes a table entry once and caches the result
    private fun decryptString(index: Int, seed: Int, key: Long): String {
      // The slot comes from index and the low 32 bits of key, masked to 16 bits; it has to fall
      // within the 35 table entries, or the array access throws.
      val slot = (index xor key.toInt() xor 0x16ae) and 0xffff
      // A cached result is returned at once, so each slot is decoded only once.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first stored character chooses a shift, which is subtracted from both
      // starting keys.
      val shift = substitutionFor(chars[0].code and 0xff)
      val mixed = seed xor key.toInt()
      // The starting key for even positions is the low byte of seed XOR key minus the shift,
      // wrapped into 0..255; for example, 10 minus a shift of 30 gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The starting key for odd positions is built the same way from the second byte of the mixed
      // value.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The key is rotated right by 3 within eight bits and then mixed with the character just
          // produced, so every output depends on earlier ones; for example, a key of 1 rotates to
          // 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      // Stores the interned result so later calls with the same slot skip the decoding loop.
      decryptedStrings[slot] = decrypted
      return decrypted
    }

    /**
     * Maps a byte to the shift used by decryptString; inputs 0 to 254 are listed, and any other
     * value, such as 255, gives 70.
     */
    private fun substitutionFor(value: Int): Int = when (value) {
      0 -> 251; 1 -> 229; 2 -> 103; 3 -> 32; 4 -> 146; 5 -> 250; 6 -> 43; 7 -> 106
      8 -> 220; 9 -> 47; 10 -> 85; 11 -> 152; 12 -> 169; 13 -> 133; 14 -> 191; 15 -> 116
      16 -> 144; 17 -> 162; 18 -> 237; 19 -> 58; 20 -> 111; 21 -> 135; 22 -> 180; 23 -> 100
      24 -> 157; 25 -> 66; 26 -> 104; 27 -> 226; 28 -> 77; 29 -> 227; 30 -> 186; 31 -> 54
      32 -> 17; 33 -> 253; 34 -> 117; 35 -> 72; 36 -> 223; 37 -> 207; 38 -> 27; 39 -> 239
      40 -> 121; 41 -> 149; 42 -> 56; 43 -> 209; 44 -> 113; 45 -> 38; 46 -> 243; 47 -> 132
      48 -> 57; 49 -> 137; 50 -> 173; 51 -> 75; 52 -> 30; 53 -> 225; 54 -> 164; 55 -> 211
      56 -> 118; 57 -> 63; 58 -> 247; 59 -> 6; 60 -> 128; 61 -> 196; 62 -> 161; 63 -> 158
      64 -> 11; 65 -> 185; 66 -> 26; 67 -> 208; 68 -> 36; 69 -> 20; 70 -> 184; 71 -> 119
      72 -> 2; 73 -> 67; 74 -> 176; 75 -> 61; 76 -> 178; 77 -> 13; 78 -> 25; 79 -> 120
      80 -> 167; 81 -> 150; 82 -> 9; 83 -> 51; 84 -> 202; 85 -> 124; 86 -> 108; 87 -> 96
      88 -> 131; 89 -> 218; 90 -> 171; 91 -> 204; 92 -> 170; 93 -> 228; 94 -> 198; 95 -> 203
      96 -> 154; 97 -> 197; 98 -> 246; 99 -> 174; 100 -> 222; 101 -> 46; 102 -> 200; 103 -> 95
      104 -> 123; 105 -> 98; 106 -> 165; 107 -> 148; 108 -> 91; 109 -> 151; 110 -> 109; 111 -> 248
      112 -> 89; 113 -> 86; 114 -> 234; 115 -> 190; 116 -> 101; 117 -> 130; 118 -> 241; 119 -> 175
      120 -> 34; 121 -> 143; 122 -> 125; 123 -> 192; 124 -> 90; 125 -> 242; 126 -> 214; 127 -> 42
      128 -> 99; 129 -> 29; 130 -> 35; 131 -> 5; 132 -> 193; 133 -> 177; 134 -> 52; 135 -> 48
      136 -> 156; 137 -> 41; 138 -> 1; 139 -> 194; 140 -> 71; 141 -> 182; 142 -> 83; 143 -> 0
      144 -> 189; 145 -> 244; 146 -> 212; 147 -> 84; 148 -> 107; 149 -> 37; 150 -> 153; 151 -> 50
      152 -> 93; 153 -> 231; 154 -> 155; 155 -> 210; 156 -> 87; 157 -> 122; 158 -> 188; 159 -> 23
      160 -> 55; 161 -> 129; 162 -> 215; 163 -> 232; 164 -> 181; 165 -> 14; 166 -> 88; 167 -> 97
      168 -> 205; 169 -> 39; 170 -> 69; 171 -> 195; 172 -> 82; 173 -> 94; 174 -> 160; 175 -> 179
      176 -> 21; 177 -> 24; 178 -> 7; 179 -> 172; 180 -> 213; 181 -> 73; 182 -> 62; 183 -> 187
      184 -> 199; 185 -> 65; 186 -> 141; 187 -> 224; 188 -> 115; 189 -> 134; 190 -> 147; 191 -> 136
      192 -> 81; 193 -> 8; 194 -> 105; 195 -> 112; 196 -> 183; 197 -> 64; 198 -> 159; 199 -> 236
      200 -> 230; 201 -> 79; 202 -> 138; 203 -> 80; 204 -> 145; 205 -> 3; 206 -> 12; 207 -> 255
      208 -> 206; 209 -> 4; 210 -> 68; 211 -> 168; 212 -> 201; 213 -> 217; 214 -> 216; 215 -> 238
      216 -> 59; 217 -> 166; 218 -> 74; 219 -> 127; 220 -> 219; 221 -> 78; 222 -> 114; 223 -> 254
      224 -> 221; 225 -> 140; 226 -> 163; 227 -> 102; 228 -> 240; 229 -> 33; 230 -> 139; 231 -> 15
      232 -> 19; 233 -> 142; 234 -> 45; 235 -> 49; 236 -> 28; 237 -> 252; 238 -> 44; 239 -> 10
      240 -> 235; 241 -> 249; 242 -> 76; 243 -> 16; 244 -> 60; 245 -> 22; 246 -> 53; 247 -> 31
      248 -> 245; 249 -> 40; 250 -> 92; 251 -> 110; 252 -> 18; 253 -> 233; 254 -> 126
      else -> 70
    }
  }
}
