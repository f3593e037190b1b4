/*
 * Binds a Swing LuxFrontendPanel to a remote LxPanel model in both directions. Model properties
 * such as the minimum, maximum and preferred size and the cursor are advised for the adapter's
 * lifetime and copied onto the panel. The panel's size, screen position, visibility and graphics
 * configuration are pushed back into the model. Local components listed by the model go to the
 * first registered binder that accepts them and sit in the panel while their lifetime lasts.
 * Painting goes to a LuxRenderer that is refreshed when the panel starts showing, when the
 * graphics configuration changes and before the panel is made visible.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.stats.entity.data.EntityStatistics
import com.intellij.platform.split.connection.stats.wire.WireStatsMode
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities

/**
 * Adapter owned by one panel and one model; the advises, registry listener and local-component
 * bindings made in init are scoped to the given lifetime.
 */
class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel,
) {
  /**
   * Resolved on every access rather than cached in a field.
   */
  private val clientService: LuxClientService
    get() = LuxClientService.getInstance()
  private val logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * Separate logger whose name is a prefix plus this class name; when its trace level is on, each
   * push to the model also logs a Throwable, so the call stack of the caller is recorded.
   */
  private val paranoidLogger = Logger.getInstance(
    decodeString(-1905888870 + 14739, -1905888870 + 21238, 125771433209369L) + LuxFrontendPanelAdapter::class.java.name)
  /**
   * Registry value giving the merge delay for size pushes; a value of 0 makes updateSizeForModel
   * push directly instead of queueing.
   */
  private val resizingTimespan = Registry.get(decodeString(-1905888870 + 14741, 1905888870 - 22579, 125771433209369L))
  /**
   * Queue is created active and with ANY_COMPONENT, so it is not tied to any component's showing
   * state; its span is kept in step with the registry value by the listener in init.
   */
  private val resizingQueue = MergingUpdateQueue(
    decodeString(-1905888870 + 14740, -1905888870 + 10790, 125771433209369L),
    resizingTimespan.asInteger(),
    true,
    MergingUpdateQueue.ANY_COMPONENT
  )
  /**
   * Draws the model's graphics into the panel; the adapter only triggers updates and draws through
   * it.
   */
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  /**
   * Listeners are called synchronously, in list order, for every signal received from or sent to
   * the model.
   */
  val signalListeners: MutableList<LuxFrontendPanel.LuxComponentSignalListener> = mutableListOf()
  /**
   * Used for values that arrive from the model.
   */
  private fun notifyListenersReceived(name: String, value: Any?) {
    for (listener in signalListeners) {
      listener.signalReceived(name, value)
    }
  }

  /**
   * Used for values this adapter pushes into the model.
   */
  private fun notifyListenersSent(name: String, value: Any?) {
    for (listener in signalListeners) {
      listener.signalSent(name, value)
    }
  }

  /**
   * addUnique removes the listener again when the given lifetime ends.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  init {
    // Each model size change is copied to the panel and followed by revalidate so the Swing layout
    // is recomputed.
    model.minimumSize.advise(lifetime) { size ->
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-589815000 + 22872, 589815000 - 5852, 102323890665903L) + size +
                     decodeString(-589815000 + 22887, -589815000 + 7368, 102323890665903L) + model.location)
      }
      notifyListenersReceived(decodeString(-589815000 + 22935, 589815000 - 17469, 102323890665903L), size)
      panel.minimumSize = size.fromLx()
      panel.revalidate()
    }

    model.maximumSize.advise(lifetime) { size ->
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1273082910 - 29516, 1273082910 + 27868, 104583726767492L) + size +
                     decodeString(-1273082910 - 29502, -1273082910 - 45063, 104583726767492L) + model.location)
      }
      notifyListenersReceived(decodeString(-1273082910 - 29515, -1273082910 - 50600, 104583726767492L), size)
      panel.maximumSize = size.fromLx()
      panel.revalidate()
    }

    // Preferred size also repaints, because for windows the whole frame is repacked around the new
    // size.
    model.preferredSize.advise(lifetime) { size ->
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(1888718700 + 9723, 1888718700 + 8105, 25948303683699L) + size +
                     decodeString(1888718700 + 9703, 1888718700 + 26304, 25948303683699L) + model.location)
      }
      notifyListenersReceived(decodeString(1888718700 + 9722, -1888718700 - 1421, 25948303683699L), size)
      panel.preferredSize = size.fromLx()
      panel.revalidate()
      panel.repaint()

      if (model is LxWindow) {
        // resize the window to the new preferred size and keep it within the screen
        val window = SwingUtilities.windowForComponent(panel)
        if (window != null) {
          // pack sizes the window to its preferred size; the bounds are then clamped to the screen
          // and assigned back, since bounds returns a copy.
          window.pack()
          val windowBounds = window.bounds
          ScreenUtil.fitToScreen(windowBounds)
          window.bounds = windowBounds
        }
      }
    }

    model.cursor.advise(lifetime) { cursor ->
      notifyListenersReceived(decodeString(1911262740 + 27200, -1911262740 - 11759, 70435552378178L), cursor)
      UIUtil.setCursor(panel, cursor.fromLx())
    }

    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }
    }, lifetime.createNestedDisposable())

    // The callback runs for each local component in the model, with a nested lifetime that ends
    // when that entry is removed; the index is not used.
    model.localComponents.view(lifetime) { lf, index, lcModel ->
      bindLocalComponent(lf, lcModel)
    }

    // Reacts only when the SHOWING_CHANGED bit is set and the panel is now showing, so hiding the
    // panel does not touch the renderer.
    panel.addHierarchyListener { event ->
      if (event.changeFlags.and(HierarchyEvent.SHOWING_CHANGED.toLong()) == 0L) return@addHierarchyListener
      if (!panel.isShowing) return@addHierarchyListener

      updateRenderer()
    }

    // Pushes the new configuration to the model only when the new value is a
    // GraphicsConfiguration; null or other values are ignored.
    panel.addPropertyChangeListener(decodeString(-1905888870 + 14727, 1905888870 - 32437, 125771433209369L)) { e ->
      val graphicsConfiguration = e.newValue as? GraphicsConfiguration ?: return@addPropertyChangeListener
      val configuration = graphicsConfiguration.toModel()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-919980330 + 21527, -919980330 + 34828, 74857904951287L) + model +
                     decodeString(-919980330 + 21526, 919980330 - 34630, 74857904951287L) + configuration)
      }
      model.graphicsConfiguration.set(configuration)
    }

    // The display callback may arrive off the EDT, so the work is moved there; a null
    // configuration, as for a panel not in a displayable hierarchy, skips the push.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        val graphicsConfiguration = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val configuration = graphicsConfiguration.toModel()
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-1246344630 + 44825, -1246344630 + 28834, 128158775458943L) + model +
                       decodeString(-1246344630 + 44824, -1246344630 + 23342, 128158775458943L) + configuration)
        }
        model.graphicsConfiguration.set(configuration)
      }
    }

    // Closes the loop of the two listeners above: any configuration written into the model leads
    // to a renderer update.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * Notifies listeners first, then binds through the first accepting binder; with no matching
   * binder the component is silently skipped.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(1320399180 + 30705, 1320399180 + 49915, 49158875245574L) + lcModel::class.simpleName +
                   decodeString(1320399180 + 30702, -1320399180 - 43956, 49158875245574L) + model.location)
    }
    notifyListenersReceived(decodeString(1320399180 + 30703, 1320399180 + 42795, 49158875245574L), lcModel)

    // The order of the extension list decides which binder wins when more than one accepts the
    // model.
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull { it.accept(lcModel) } ?: return
    val component = binder.bind(lifetime, lcModel, panel)

    // Bounds and visibility are advised on the local component's own lifetime, so they stop
    // following the model when that entry is removed.
    lcModel.bounds.advise(lifetime) { bounds ->
      val modelLocation = lcModel.location
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-905169420 + 16414, -905169420 - 3711, 108496074027789L) + bounds +
                     decodeString(-905169420 + 16441, -905169420 - 162, 108496074027789L) + modelLocation)
      }
      notifyListenersReceived(decodeString(-905169420 + 16409, -905169420 + 7577, 108496074027789L) + modelLocation +
                              decodeString(-905169420 + 16408, 905169420 - 8904, 108496074027789L), bounds)
      component.bounds = bounds.fromLx()
      component.revalidate()
    }
    lcModel.visible.advise(lifetime) { v ->
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1168095840 - 51441, 1168095840 + 55149, 7251072956845L) + v +
                     decodeString(-1168095840 - 51475, -1168226910 + 64080, 7251072956845L) + lcModel.location)
      }
      val modelLocation = lcModel.location
      notifyListenersReceived(decodeString(-1168095840 - 51442, -1168226910 + 51309, 7251072956845L) + modelLocation +
                              decodeString(-1168095840 - 51447, 1168226910 - 56680, 7251072956845L), v)
      component.isVisible = v
    }

    // The component is added only if the lifetime is still alive, and removed from the panel when
    // it terminates.
    lifetime.bracketIfAlive(
      { panel.add(component) },
      { panel.remove(component) }
    )
  }

  /**
   * Reports false while the model's visible property has no value yet.
   */
  fun isVisible(): Boolean = model.visible.valueOrDefault(false)
  /**
   * Always writes the model, even when the value is unchanged; showing refreshes the renderer
   * before the model becomes visible, while hiding leaves the renderer alone.
   */
  fun setVisible(v: Boolean) {
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(174454170 - 48342, 174454170 - 49528, 123355581316602L) + model.visible.valueOrNull +
                   decodeString(174454170 - 48341, 174454170 - 43422, 123355581316602L) + v +
                   decodeString(174454170 - 48320, 174454170 - 31221, 123355581316602L) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    notifyListenersSent(decodeString(174454170 - 48319, -174454170 + 33678, 123355581316602L), v)

    if (v) {
      updateRenderer()
    }
    model.visible.set(v)
  }

  /**
   * Each instance has its own identity, but canEat lets a newer ResizeUpdate absorb a pending one,
   * so a burst of resizes sends one push; run reads the panel size at that moment, so the latest
   * size wins.
   */
  private inner class ResizeUpdate : Update(Any()) {
    override fun run() {
      launchOnEDT { doUpdateSizeForModel() }
    }

    override fun canEat(update: Update): Boolean {
      return update is ResizeUpdate
    }
  }

  /**
   * Stays null until enableStatisticsGathering succeeds.
   */
  var statisticsData: EntityStatistics? = null
    private set

  /**
   * Throws IllegalArgumentException unless wire stats exist and run in PerEntity mode; with no
   * wire stats the mode is null and the same exception is thrown.
   */
  fun enableStatisticsGathering() {
    val c = clientService.wireStats?.mode()

    if (c == WireStatsMode.PerEntity) {
      statisticsData = clientService.wireStats!!.entityStatistics(model.rdid)
    } else {
      throw IllegalArgumentException(decodeString(-1526703360 + 45350, 1526572290 + 59959, 61406674077956L))
    }
  }

  /**
   * locationOnScreen requires the panel to be showing; AWT throws IllegalComponentStateException
   * otherwise, so callers must only use this while it is on screen.
   */
  fun updatePositionForModel() {
    val locationOnScreen = panel.locationOnScreen
    notifyListenersSent(decodeString(1472833590 - 25752, 1472833590 - 23231, 24350991746749L), locationOnScreen.toLx())
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(1472833590 - 25757, -1472833590 + 40534, 24350991746749L) + model.position.valueOrNull +
                   decodeString(1472833590 - 25758, -1472833590 + 40958, 24350991746749L) + locationOnScreen.toLx() +
                   decodeString(1472833590 - 25753, 1472833590 - 42836, 24350991746749L) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.position.set(locationOnScreen.toLx())
  }

  /**
   * Pushes the panel size, merging bursts after the first push. Example: model 800x600, panel now
   * 810x600 and a span of 300 queues a ResizeUpdate that runs later on the EDT; with a span of 0,
   * or when the model has no size yet, the size is sent right away on the calling thread.
   */
  fun updateSizeForModel() {
    val size = panel.size.toLx()
    val modelSize = model.size.valueOrNull

    // Equal sizes mean the model is already current, so nothing is sent and visibility is not
    // changed.
    if (size == modelSize) return

    val isFirstTime = modelSize == null

    // With a frontend-driven layout, the first real size also makes the panel visible, which
    // refreshes the renderer through setVisible.
    if (model.layoutSource == LuxLayoutSource.Frontend && !isVisible()) {
      setVisible(true)
    }

    if (isFirstTime) {
      doUpdateSizeForModel()
    } else if (resizingTimespan.asInteger() != 0) {
      resizingQueue.queue(ResizeUpdate())
    } else {
      doUpdateSizeForModel()
    }
  }

  // pushes the current panel size to the model, sizes of one pixel or less are ignored
  private fun doUpdateSizeForModel() {
    // A panel of 1x400 or 0x0, as before the first layout, is skipped, so the model never receives
    // a degenerate size.
    val panelSize = panel.size
    if (panelSize.width <= 1) return
    if (panelSize.height <= 1) return

    notifyListenersSent(decodeString(1994361120 + 4055, -1994361120 + 1624, 54127478463952L), panelSize.toLx())
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(1994361120 + 4056, -1994361120 - 12170, 54127478463952L) + model.size.valueOrNull +
                   decodeString(1994361120 + 4053, -1994361120 - 19003, 54127478463952L) + panelSize.toLx() +
                   decodeString(1994361120 + 4048, 1994361120 + 21103, 54127478463952L) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.size.set(panelSize.toLx())
  }

  /**
   * Skipped once the lifetime has terminated, so late hierarchy or configuration events do not
   * reach a disposed renderer.
   */
  fun updateRenderer() {
    lifetime.executeIfAlive {
      renderer.updateRenderer()
    }
  }

  /**
   * Expects the Graphics passed by Swing painting, which is a Graphics2D; the renderer does all
   * the drawing.
   */
  fun paintComponent(g: Graphics) {
    renderer.draw(g as Graphics2D)
  }

  /**
   * Runs in the lifetime's coroutine scope, so pending work is cancelled when it ends;
   * ModalityState.any lets it run even while a modal dialog is open.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job {
    return lifetime.coroutineScope.launch(
      Dispatchers.EDT + ModalityState.any().asContextElement()
    ) {
      runnable()
    }
  }

  /**
   * Asks the model to repaint; the optional callback runs only after the call reports success, so
   * a failed request never invokes it.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    notifyListenersSent(decodeString(70646730 + 48619, -70646730 - 37330, 22887810038942L), null)
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(70646730 + 48616, -70646730 - 63053, 22887810038942L) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.requestRepaint.startAndAdviseSuccess(Unit) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(740152290 - 45175, -740152290 + 22593, 27006014252654L) + model.location)
      }
      if (repaintFinishCb != null) {
        // a registry flag decides whether the callback runs in a later EDT event or right away
        if (Registry.`is`(decodeString(740152290 - 45178, 740152290 - 33319, 27006014252654L))) {
          SwingUtilities.invokeLater(repaintFinishCb)
        }
        else {
          repaintFinishCb()
        }
      }
    }
  }

  /**
   * Shape is the class name, a fixed separator and the panel's luxId.
   */
  override fun toString(): String {
    return this::class.simpleName + decodeString(1972210290 - 33940, -1972210290 + 16405, 16632436146419L) + panel.luxId
  }

  /**
   * Delegates to the renderer so callers can read bitmap memory use without touching the renderer.
   */
  internal val bitmapSizeInBytes: Long
    get() = renderer.bitmapSizeInBytes

  companion object {
    /**
     * Seven masks cycled by character position in unpackStrings; position 8, for example, uses
     * index 8 % 7 = 1.
     */
    private val CHUNK_MASKS = intArrayOf(95, 3, 7, 59, 106, 109, 120)

    /**
     * Holds 256 entries, indexed by the low byte of an entry's first character, so any index from
     * 0 to 255 is valid.
     */
    private val SEED_OFFSETS = intArrayOf(
      183, 40, 35, 1, 140, 52, 65, 122, 105, 194,
      73, 225, 251, 196, 164, 10, 239, 182, 98, 141,
      219, 84, 120, 70, 107, 95, 64, 167, 45, 59,
      86, 193, 163, 127, 124, 185, 233, 174, 221, 108,
      24, 63, 223, 111, 58, 147, 72, 242, 224, 18,
      121, 0, 227, 213, 131, 249, 248, 25, 7, 8,
      123, 9, 142, 204, 43, 195, 4, 200, 191, 27,
      46, 176, 210, 199, 250, 94, 50, 235, 253, 143,
      169, 117, 66, 38, 132, 53, 156, 57, 192, 89,
      97, 20, 234, 112, 113, 229, 29, 172, 189, 152,
      159, 157, 109, 99, 165, 155, 198, 32, 41, 2,
      12, 61, 14, 49, 51, 175, 3, 241, 81, 188,
      34, 83, 6, 187, 136, 170, 62, 101, 153, 103,
      184, 15, 11, 28, 177, 75, 21, 220, 102, 125,
      115, 254, 226, 17, 150, 247, 16, 217, 82, 197,
      161, 212, 13, 149, 158, 178, 173, 31, 33, 209,
      208, 80, 96, 144, 114, 77, 171, 255, 68, 55,
      67, 90, 240, 88, 211, 22, 42, 207, 138, 47,
      181, 106, 216, 116, 238, 205, 154, 76, 145, 135,
      110, 202, 91, 166, 39, 5, 100, 36, 180, 128,
      146, 44, 252, 137, 151, 245, 26, 74, 162, 243,
      201, 228, 222, 190, 129, 92, 87, 246, 126, 71,
      179, 148, 160, 130, 134, 19, 69, 85, 56, 54,
      232, 230, 203, 78, 48, 215, 214, 37, 218, 168,
      231, 236, 93, 139, 60, 237, 23, 30, 206, 119,
      186, 79, 104, 133, 244, 118
    )

    // string table of this class, decoded lazily by decodeString
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(55).also {
      // The second call starts at the index returned by the first, so both tables fill consecutive
      // slots of the same array.
      val next = unpackStrings("", 8, 72, it, 0)
      unpackStrings("", 29, 125, it, next)
    }

    /**
     * Cache per slot; once a slot is decoded, later calls return the same interned string without
     * decoding again.
     */
    private val decodedStrings = arrayOfNulls<String>(55)

    // splits a packed table into length-prefixed entries and unmasks each of them
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var offset = 0
      var length = firstLength
      do {
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        offset += length
        val hasMore = offset < packed.length
        if (hasMore) {
          length = packed[offset].code
          offset++
        }
      } while (hasMore)
      return index
    }

    /**
     * The slot comes from the low 16 bits of slotBits XOR the low int of mask XOR a constant; two
     * 8-bit keys come from the seed, each lowered by a table offset chosen by the first character.
     */
    private fun decodeString(slotBits: Int, seedBits: Int, mask: Long): String {
      val maskBits = mask.toInt()
      val slot = (slotBits xor maskBits xor 0xffffc530.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      // Assumes the slot was filled by unpackStrings; an empty slot throws here.
      val chars = encodedStrings[slot]!!.toCharArray()
      val offset = SEED_OFFSETS[chars[0].code and 0xff]
      val seed = seedBits xor maskBits
      var evenKey = (seed and 0xff) - offset
      // Wraps into 0..255; for example, a difference of -10 becomes 246.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((seed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate keys. After each character its key is rotated right by
      // 3 within 8 bits and mixed with the decoded character; for example, key 5 becomes (5 >>> 3)
      // | (5 << 5) = 160 before the XOR and the 0xff mask.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
