/*
 * Collects the screen regions covered by two kinds of controls, in the coordinate space of
 * drawComponent, and fills them with translucent colours set in the registry. Lux controls are
 * LuxFrontendPanel instances. Be controls are JComponents with a marker client property, or
 * BeControlsAccessibleJPanel instances. Callers pass components one at a time to handleComponent,
 * which adds or cuts out each component's visible bounds depending on whether it and its nearest
 * marked ancestor are lux, be or neither. Unmarked trees, tables and lists are probed through
 * their cell renderers. The two Area fields and the outline path build up across those calls, and
 * paint reads them afterwards.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

private class AreaPainter(
  val drawComponent: Component,
  val g: Graphics2D,
) {

  private val beControlShape = Area()
  private val luxControlShape = Area()
  private val beControlLine = GeneralPath()

  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // Skips the first element of parents and takes the nearest remaining lux or be control; this
    // is null when there is none, and both checks below then return false.
    val firstParent = parents.skip(1).find {
      isLuxControl(it) || isBeControl(it)
    }

    val isBeControl = isBeControl(component)
    val isLuxControl = isLuxControl(component)
    val isParentBeControl = isBeControl(firstParent)
    val isParentLuxControl = isLuxControl(firstParent)

    // A control nested inside one of its own kind adds nothing, because the outer one already
    // covers it. For example, a be control inside a lux panel adds its bounds to the be shape and
    // cuts them out of the lux shape, so those pixels get only one fill.
    if (isBeControl && isParentBeControl) {
      // skip
    } else if (isLuxControl && isParentLuxControl) {
      // skip
    } else if (isBeControl) { // current is be parent is not be
      val bounds = component.visibleBounds(drawComponent)
      beControlShape.add(Area(bounds))
      if (isParentLuxControl) luxControlShape.subtract(Area(bounds))
    } else if (isLuxControl) { // current is lux parent is not lux
      val bounds = component.visibleBounds(drawComponent)
      luxControlShape.add(Area(bounds))
      if (isParentBeControl) {
        // A lux region inside a be control gets an outline, which paint draws opaque, and is
        // removed from the be fill.
        beControlLine.append(bounds, false)
        beControlShape.subtract(Area(bounds))
      }
    } else if (isParentLuxControl) { // current is not lux parent is lux
      // An unmarked child of a lux control is cut out of both shapes, leaving a hole where plain
      // Swing content sits.
      val bounds = component.visibleBounds(drawComponent)
      luxControlShape.subtract(Area(bounds))
      beControlShape.subtract(Area(bounds))
    } else if (isParentBeControl) { // current is not be parent is be
      // skip
    } else { // neither child nor parent is lux or be
      // Only components with no marked ancestor are probed, because the components a renderer
      // returns are not children in the Swing hierarchy.
      handleRenderersIfNeeded(component)
    }
  }

  fun handleRenderersIfNeeded(component: JComponent) {
    // Reads a boolean registry flag whose key comes from decodeString. When it is true, every row
    // or cell is probed; when it is false, only the first row is.
    val preciseHighlighting = Registry.get(decodeString(-200274960 - -1089, 200274960 - 22960, 46695084703104L.toInt())).asBoolean()
    if (component is JTree) {
      for (row in 0 until component.rowCount) {
        val pathForRow = component.getPathForRow(row)
        val lastPathComponent = pathForRow.lastPathComponent
        // Asks for each row as not selected, not expanded, a leaf and without focus.
        val cellRendererComponent = component.cellRenderer.getTreeCellRendererComponent(
          component, lastPathComponent, false, false, true, row, false
        )
        // set the bounds so that the children are laid out properly
        cellRendererComponent.bounds = component.getRowBounds(row)
        handleRenderer(component, cellRendererComponent, lastPathComponent, preciseHighlighting)
        if (!preciseHighlighting) {
          // without precise highlighting only the first row is handled
          break
        }
      }
    }
    else if (component is JTable) {
      for (row in 0 until component.rowCount) {
        for (column in 0 until component.columnCount) {
          val valueAt = component.getValueAt(row, column)
          val cellRendererComponent = component.getCellRenderer(row, column).getTableCellRendererComponent(
            component, valueAt, false, false, row, column
          )
          // Bounds are set for each cell because handleRenderer lays out, clips and offsets using
          // them.
          cellRendererComponent.bounds = component.getCellRect(row, column, false)
          handleRenderer(component, cellRendererComponent, valueAt, preciseHighlighting)
        }
        // Breaking here, outside the column loop, still probes every column of the first row.
        if (!preciseHighlighting) {
          // without precise highlighting only the first row is handled
          break
        }
      }
    }
    else if (component is JList<*>) {
      for (index in 0 until component.model.size) {
        val elementAt = component.model.getElementAt(index)
        // The cast lets any model element be passed to the renderer as its value.
        @Suppress("UNCHECKED_CAST")
        val cellRenderer = component.cellRenderer as ListCellRenderer<Any?>
        val cellRendererComponent = cellRenderer.getListCellRendererComponent(
          component, elementAt, index, false, false
        )
        cellRendererComponent.bounds = component.getCellBounds(index, index)
        handleRenderer(component, cellRendererComponent, elementAt, preciseHighlighting)
        if (!preciseHighlighting) {
          // without precise highlighting only the first element is handled
          break
        }
      }
    }
  }

  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    val traverser = UIUtil.uiTraverser(rendererComponent)
    // Keeps only visible components from a pre-order walk of the renderer, so the walk's order
    // decides which marked control counts as first.
    val visibleChildren = traverser.preOrderDfsTraversal()
      .filter { it.isVisible }
    val childLuxOrBeControl = visibleChildren.filter { isLuxControl(it) || isBeControl(it) }

    if (preciseHighlighting && !isBeControlData(nodeValue)) {
      // Highlight only the bounds of the lux and be controls inside the renderer
      UIUtil.layoutRecursively(rendererComponent) // layout the inner components
      // Cells lying outside the component's visible rect contribute nothing.
      val rootBounds = rendererComponent.bounds.intersection(component.visibleRect)
      if (!rootBounds.isEmpty) {
        for (child in childLuxOrBeControl) {
          val area = when {
            isBeControl(child) -> beControlShape
            isLuxControl(child) -> luxControlShape
            else -> continue
          }
          // Child bounds are clipped to the renderer, shifted by the renderer's position within
          // the component, then converted. For example, a child at (5,2) inside a renderer placed
          // at (0,40) becomes (5,42) in the component before it is converted to drawComponent
          // coordinates.
          var visibleBounds = SwingUtilities.convertRectangle(child, SwingUtilities.getLocalBounds(child), rendererComponent)
            .intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
          if (!visibleBounds.isEmpty) {
            visibleBounds.x += rendererComponent.x
            visibleBounds.y += rendererComponent.y
            visibleBounds = SwingUtilities.convertRectangle(component, visibleBounds, drawComponent)
            area.add(Area(visibleBounds))
          }
        }
      }
    }
    else {
      // precise highlighting is turned off or the nodeValue is of type `BeControl`
      val bounds = component.visibleBounds(drawComponent)
      // Here the whole visible area of the tree, table or list gets one colour. A BeControl node
      // value or a first be control selects be; otherwise a first lux control selects lux.
      val firstControl = childLuxOrBeControl.first()
      if (isBeControl(firstControl) || isBeControlData(nodeValue)) {
        beControlShape.add(Area(bounds))
      }
      else if (isLuxControl(firstControl)) {
        luxControlShape.add(Area(bounds))
      }
    }
  }

  /**
   * Visible part of the receiver, converted into drawComponent coordinates.
   */
  private fun JComponent.visibleBounds(drawComponent: Component): Rectangle =
    SwingUtilities.convertRectangle(this, visibleRect, drawComponent)

  fun paint() {
    // Shared mask for the four registry lookups below; each colour uses one key for the colour and
    // one for its alpha.
    val stringKey = 113205601550259L.toInt()
    val luxColor = getColor(
      Registry.get(decodeString(1146469290 - (-22117).toChar().code, 1146469290 - 15786, stringKey)),
      Registry.get(decodeString(1146469290 - (-22114).toChar().code, -1146469290 - -(-27558).toChar().code, stringKey))
    )
    val beColor = getColor(
      Registry.get(decodeString(1146469290 - (-22115).toChar().code, -1146469290 - -25537, stringKey)),
      Registry.get(decodeString(1146469290 - (-22112).toChar().code, -1146469290 - -(-32535).toChar().code, stringKey))
    )

    // Lux is filled before be, so be lies on top wherever the shapes still overlap; the outline is
    // drawn last, over both.
    if (!luxControlShape.isEmpty) {
      g.color = luxColor
      g.fill(luxControlShape)
    }

    if (!beControlShape.isEmpty) {
      g.color = beColor
      g.fill(beControlShape)
    }

    // An alpha of 0xFF makes the outline fully opaque in the be colour; an empty path draws
    // nothing.
    g.color = UIUtil.toAlpha(beColor, 0xFF)
    g.draw(beControlLine)
  }

  private fun isBeControl(component: Component?): Boolean {
    // The client property key is produced by decodeString; any non-null value under it marks the
    // component.
    return if (component is JComponent && component.getClientProperty(
        decodeString(1709808150 - (-16123).toChar().code, 1709677080 + (-2318).toChar().code, 119789223113897L.toInt())
      ) != null) true
    else (component is BeControlsAccessibleJPanel)
  }

  private fun isLuxControl(component: Component?): Boolean {
    return component is LuxFrontendPanel
  }

  private fun isBeControlData(data: Any?): Boolean {
    return data is BeControl
  }

  private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
    // Uses magenta when the registry value does not give a colour, then applies the alpha from the
    // second registry value.
    val magenta = color.asColor(JBColor.MAGENTA)!!
    return UIUtil.toAlpha(magenta, alpha.asInteger())
  }

  private companion object {
    // per-character keys used when unpacking the encoded string blocks
    private val CHAR_KEYS = intArrayOf(46, 9, 2, 61, 116, 20, 12)

    // key offsets selected by the first character of an encoded string
    private val KEY_TABLE = intArrayOf(
      119, 191, 108, 44, 27, 92, 8, 103, 25, 229,
      41, 81, 138, 29, 20, 235, 189, 121, 222, 252,
      116, 182, 133, 100, 42, 161, 239, 195, 124, 149,
      221, 129, 62, 89, 187, 145, 74, 51, 186, 238,
      34, 95, 150, 126, 90, 205, 47, 214, 219, 134,
      102, 49, 237, 212, 240, 141, 9, 166, 45, 53,
      30, 50, 198, 14, 112, 162, 43, 163, 244, 147,
      213, 132, 192, 201, 223, 59, 156, 71, 79, 10,
      73, 11, 117, 218, 158, 140, 58, 76, 242, 171,
      181, 99, 168, 52, 173, 144, 104, 177, 139, 208,
      225, 64, 69, 109, 15, 250, 115, 86, 70, 2,
      22, 148, 94, 0, 122, 197, 114, 146, 196, 180,
      151, 155, 254, 172, 135, 194, 87, 232, 88, 169,
      80, 249, 67, 111, 165, 57, 68, 26, 38, 36,
      5, 211, 233, 174, 7, 243, 160, 224, 77, 118,
      84, 227, 40, 46, 18, 56, 216, 105, 228, 136,
      152, 178, 35, 23, 154, 91, 167, 12, 159, 200,
      33, 39, 137, 3, 203, 246, 78, 234, 6, 83,
      85, 123, 199, 16, 97, 48, 231, 193, 75, 127,
      142, 31, 245, 13, 175, 120, 143, 72, 21, 65,
      230, 251, 170, 125, 130, 60, 110, 190, 226, 220,
      107, 206, 128, 207, 55, 113, 63, 54, 93, 106,
      19, 98, 253, 96, 4, 241, 176, 61, 209, 188,
      236, 202, 101, 131, 255, 37, 217, 247, 164, 24,
      1, 153, 17, 82, 66, 210, 179, 157, 248, 215,
      204, 28, 183, 185, 184, 32,
    )

    /**
     * encodedStrings holds the unpacked strings in slot order, and decodedStrings caches the final
     * form of each slot on first use.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Fifteen slots are filled in order, first from the first block and then from the second.
      val strings = arrayOfNulls<String>(15)
      var count = 0
      // each block is a sequence of chunks; every chunk after the first is prefixed by its length
      for ((data, firstLength, blockKey) in listOf(Triple("", 13, 37), Triple("", 17, 32))) {
        var length = firstLength
        var offset = 0
        while (true) {
          // Each character is XORed with the block key combined with CHAR_KEYS. The index restarts
          // at zero for every chunk, so the key position counts from the start of the chunk.
          val chars = data.substring(offset, offset + length).toCharArray()
          for (index in chars.indices) {
            chars[index] = (chars[index].code xor (blockKey xor CHAR_KEYS[index % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += length
          if (offset >= data.length) break
          // The character after a chunk gives the next chunk's length; it is consumed and not
          // stored.
          length = data[offset].code
          offset++
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(15)
    }

    // Decodes one of the encoded string constants, caching the result
    private fun decodeString(slotBits: Int, keyBits: Int, mask: Int): String {
      // Only the low 16 bits of the XOR select the slot, which indexes both arrays.
      val slot = (slotBits xor mask xor 0xffffadb5.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character picks a KEY_TABLE entry, which is subtracted
        // from both bytes of the mixed key.
        val tableValue = KEY_TABLE[chars[0].code and 0xff]
        val mixed = keyBits xor mask
        var evenKey = (mixed and 0xff) - tableValue
        // Wraps the result into 0..255; for example, a low byte of 10 with a table value of 30
        // gives -20, which becomes 236.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - tableValue
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // Each key rotates right by three bits within a byte and mixes in the character just
            // produced, so each output depends on the earlier ones of the same parity; for
            // example, key 0x01 rotates to 0x20 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        // Caching means later calls for the same slot return at once.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
