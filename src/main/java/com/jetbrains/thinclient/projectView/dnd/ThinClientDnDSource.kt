/*
 * Lets users drag selected thin-client project view nodes out of the tree and gives each drag a
 * display name. A drag starts only when something is selected, and it carries the ids of the
 * selected nodes in a ProjectViewItems object. When such a drag ends without a successful drop and
 * the release point lies outside the tree's root pane, a copy request for those ids is built on
 * the EDT. That request is then passed to scheduleRunDndActionOnBackend on the default dispatcher.
 * For LocalFiles payloads, the name comes from a bundle message whose key is read from the
 * companion's string table, decoded on first use and cached.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

class ThinClientDnDSource(
  private val pane: ThinClientProjectViewPane,
) : DnDClientSource(pane) {
  /**
   * Any kind of selected object lets dragging begin, so startDragging can still return null when
   * no selected node has an id.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.selectedUserObjects.any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    // Selected objects that are not project view nodes are ignored here.
    val nodes = pane.selectedUserObjects.filterIsInstance<ThinClientProjectViewNode>()
    if (nodes.isEmpty()) return null
    // The drag is labelled with the first selected node's name, even when several nodes are
    // dragged.
    val name = nodes.first().name
    // Nodes without an id are skipped, and if none has one, no drag starts.
    val ids = nodes.mapNotNull { it.id }

    return if (ids.any()) {
      DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, ids))
    } else {
      null
    }
  }

  /**
   * Payload types other than the two handled here get a null name.
   */
  override fun getName(bean: DnDDragStartBean): String? {
    return when (val attached = bean.attachedObject) {
      is ThinClientDndAttachedObject.ProjectViewItems -> attached.name
      is ThinClientDndAttachedObject.LocalFiles -> getCopiedFileName(attached)
      else -> null
    }
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null || dropEvent == null) return
    // A successful drop was already handled by its target, so no copy is requested.
    if (dropEvent.dropSuccess) return

    val attached = dragEvent.attachedObject
    // Only drags that started in this project view can be copied to the client file system.
    if (attached !is ThinClientDndAttachedObject.ProjectViewItems) return

    // The coroutine runs in the pane binding's lifetime scope, so it ends with that lifetime, and
    // it uses the EDT because it reads Swing geometry.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val screenPoint = dropEvent.location ?: return@launch
      val rootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
      // The point is converted to root pane coordinates so that contains() can test it against the
      // IDE window.
      SwingUtilities.convertPointFromScreen(screenPoint, rootPane)
      // A release inside the window is treated as an unhandled drop within the IDE, and nothing is
      // copied.
      if (rootPane.contains(screenPoint)) return@launch

      val request = createProjectViewToClientFsDndRequest(attached) ?: return@launch

      // Backend scheduling runs on the default dispatcher, off the EDT.
      withContext(Dispatchers.Default) {
        scheduleRunDndActionOnBackend(request, pane)
      }
    }
  }

  /**
   * Each call builds a copy request with no ordering for all dragged ids. The nullable return lets
   * dragDropEnd stop early, although this body never returns null.
   */
  fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction? {
    return DndFileFromBackendToClientFs(
      source.ids,
      RdDndActionType.Copy,
      RdDndOrderType.None,
    )
  }

  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String? {
    // Every decryptString call in this method uses the same salt, which enters both the slot index
    // and the key derivation.
    val salt = 22999194651537L.toInt()
    val transferable = data.filesTransferable
    val flavor = DataFlavor.javaFileListFlavor
    // Files are read only when the transferable offers the Java file-list flavor. A failed read
    // gives null and is handled the same way as an empty list.
    val files = if (transferable != null && transferable.isDataFlavorSupported(flavor)) {
      try {
        transferable.getTransferData(flavor) as? List<File>
      }
      catch (e: UnsupportedFlavorException) {
        null
      }
      catch (e: IOException) {
        null
      }
    }
    else {
      null
    }

    // When no files are available, a message key that takes no arguments is used.
    if (files == null || files.isEmpty()) {
      return PlatformFrontendSplitBundle.message(decryptString(-355199700 - 11031, -355199700 - 20040, salt))
    }

    val key = decryptString(-355199700 - 11026, 355199700 + 12217, salt)
    val firstName = files.first().name

    // The message gets the first file's name and the number of other files, so dragging three
    // files passes that name and 2.
    return PlatformFrontendSplitBundle.message(key, firstName, files.size - 1)
  }

  companion object {
    // Encrypted string table and the cache of its decrypted entries
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // The table has ten slots and count grows by one per chunk, so together both passes must
      // produce at most ten chunks.
      val table = arrayOfNulls<String>(10)
      var count = 0
      var data = ""
      // The first chunk's length is taken from this character's code.
      var chunkLength = '\u0004'.code
      var offset = -1
      var mask = 27
      var lastPass = false
      // Each chunk is prefixed by its length; the data is read in two passes with different masks
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character's key cycles through seven constants by its position modulo 7 and is
          // then combined with the mask of the current pass.
          val xorKey = when (j % 7) {
            0 -> 83
            1 -> 69
            2 -> 92
            3 -> 85
            4 -> 61
            5 -> 6
            else -> 67
          }
          chars[j] = (chars[j].code xor (mask xor xorKey)).toChar()
        }
        table[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < data.length) {
          // The character that follows a chunk gives the next chunk's length, and the offset++ at
          // the top of the loop steps over that character.
          chunkLength = data[offset].code
          continue
        }
        // When the second pass runs out of data, the table is complete.
        if (lastPass) break
        // The second pass resets the data, the first chunk length, the offset and the mask before
        // reading again.
        data = ""
        chunkLength = ')'.code
        offset = -1
        mask = 126
        lastPass = true
      }
      encryptedStrings = table
      // This cache has the same size as the table and is filled one entry at a time by
      // decryptString.
      decryptedStrings = arrayOfNulls(10)
    }

    /**
     * This is a fixed byte-to-byte lookup. Its only caller masks the input to 0..255, so only 255
     * reaches the else branch.
     */
    private fun substitution(value: Int): Int {
      return when (value) {
        0 -> 226; 1 -> 113; 2 -> 62; 3 -> 207; 4 -> 155; 5 -> 133; 6 -> 87; 7 -> 17
        8 -> 224; 9 -> 237; 10 -> 245; 11 -> 99; 12 -> 181; 13 -> 205; 14 -> 40; 15 -> 251
        16 -> 218; 17 -> 189; 18 -> 199; 19 -> 44; 20 -> 124; 21 -> 68; 22 -> 58; 23 -> 82
        24 -> 41; 25 -> 163; 26 -> 108; 27 -> 3; 28 -> 236; 29 -> 50; 30 -> 252; 31 -> 222
        32 -> 7; 33 -> 203; 34 -> 151; 35 -> 14; 36 -> 152; 37 -> 18; 38 -> 178; 39 -> 11
        40 -> 254; 41 -> 34; 42 -> 76; 43 -> 238; 44 -> 71; 45 -> 192; 46 -> 162; 47 -> 146
        48 -> 213; 49 -> 255; 50 -> 66; 51 -> 229; 52 -> 86; 53 -> 9; 54 -> 126; 55 -> 105
        56 -> 110; 57 -> 131; 58 -> 2; 59 -> 248; 60 -> 211; 61 -> 72; 62 -> 119; 63 -> 4
        64 -> 153; 65 -> 116; 66 -> 186; 67 -> 8; 68 -> 52; 69 -> 23; 70 -> 112; 71 -> 118
        72 -> 83; 73 -> 134; 74 -> 102; 75 -> 219; 76 -> 244; 77 -> 150; 78 -> 103; 79 -> 240
        80 -> 161; 81 -> 191; 82 -> 28; 83 -> 120; 84 -> 142; 85 -> 115; 86 -> 166; 87 -> 212
        88 -> 111; 89 -> 20; 90 -> 149; 91 -> 127; 92 -> 182; 93 -> 179; 94 -> 233; 95 -> 135
        96 -> 55; 97 -> 200; 98 -> 169; 99 -> 45; 100 -> 93; 101 -> 94; 102 -> 228; 103 -> 32
        104 -> 195; 105 -> 194; 106 -> 51; 107 -> 148; 108 -> 165; 109 -> 74; 110 -> 128; 111 -> 246
        112 -> 125; 113 -> 201; 114 -> 78; 115 -> 60; 116 -> 73; 117 -> 92; 118 -> 36; 119 -> 132
        120 -> 69; 121 -> 107; 122 -> 196; 123 -> 42; 124 -> 84; 125 -> 171; 126 -> 136; 127 -> 187
        128 -> 90; 129 -> 225; 130 -> 122; 131 -> 129; 132 -> 157; 133 -> 49; 134 -> 185; 135 -> 234
        136 -> 208; 137 -> 144; 138 -> 241; 139 -> 221; 140 -> 29; 141 -> 239; 142 -> 56; 143 -> 47
        144 -> 235; 145 -> 19; 146 -> 173; 147 -> 198; 148 -> 0; 149 -> 106; 150 -> 243; 151 -> 156
        152 -> 10; 153 -> 143; 154 -> 79; 155 -> 114; 156 -> 214; 157 -> 159; 158 -> 117; 159 -> 1
        160 -> 164; 161 -> 220; 162 -> 39; 163 -> 13; 164 -> 80; 165 -> 147; 166 -> 190; 167 -> 96
        168 -> 33; 169 -> 43; 170 -> 121; 171 -> 88; 172 -> 193; 173 -> 232; 174 -> 145; 175 -> 180
        176 -> 167; 177 -> 168; 178 -> 6; 179 -> 174; 180 -> 48; 181 -> 59; 182 -> 138; 183 -> 154
        184 -> 75; 185 -> 230; 186 -> 184; 187 -> 54; 188 -> 81; 189 -> 160; 190 -> 46; 191 -> 26
        192 -> 30; 193 -> 27; 194 -> 215; 195 -> 176; 196 -> 89; 197 -> 202; 198 -> 204; 199 -> 172
        200 -> 227; 201 -> 12; 202 -> 253; 203 -> 25; 204 -> 206; 205 -> 170; 206 -> 109; 207 -> 217
        208 -> 97; 209 -> 5; 210 -> 57; 211 -> 65; 212 -> 210; 213 -> 141; 214 -> 37; 215 -> 188
        216 -> 100; 217 -> 63; 218 -> 70; 219 -> 123; 220 -> 175; 221 -> 53; 222 -> 21; 223 -> 95
        224 -> 247; 225 -> 24; 226 -> 140; 227 -> 249; 228 -> 64; 229 -> 223; 230 -> 177; 231 -> 242
        232 -> 209; 233 -> 197; 234 -> 35; 235 -> 101; 236 -> 67; 237 -> 77; 238 -> 104; 239 -> 216
        240 -> 231; 241 -> 15; 242 -> 139; 243 -> 22; 244 -> 158; 245 -> 85; 246 -> 250; 247 -> 31
        248 -> 91; 249 -> 38; 250 -> 183; 251 -> 16; 252 -> 137; 253 -> 130; 254 -> 61
        else -> 98
      }
    }

    // Decrypts a table entry once and caches the result
    private fun decryptString(indexCode: Int, seedCode: Int, salt: Int): String {
      // The slot is derived from the arguments and kept to 16 bits, and it must fall within the
      // ten table slots.
      val index = (indexCode xor salt xor 0x2183) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The shift comes from the low byte of the entry's first character, and both running keys
        // are reduced by it.
        val shift = substitution(chars[0].code and 0xff)
        val seed = seedCode xor salt
        // Negative results wrap into 0..255: a seed low byte of 10 with a shift of 20 gives -10,
        // which becomes 246.
        var evenKey = (seed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The key for odd positions comes from the seed's second byte.
        var oddKey = ((seed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by three within one byte and then mixed with the
            // just-decoded character, so each output depends on every earlier character at the
            // same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Once stored, an entry is returned from the cache and is not decoded again.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
