/*
 * Computes text-rendering metrics on the host and publishes them to a remote session, so the
 * client can lay out text with the host's character advances. A full set of FontMetrics is built
 * by getTextRenderingProperties and pushed by updateFontMetrics. Each entry is keyed by font type,
 * style, size, monitor scale, antialiasing and fractional-metrics mode. A registry flag gates that
 * push, and it reruns when monitor scales, the look-and-feel, the editor color scheme or either of
 * two registry values change. Single keys reported through onMisSizedTextRendering are queued,
 * batched onto one Swing task and sent only if not yet covered, with sentMetricsKeys as the shared
 * record of what the client holds. Log text and lookup names are stored encoded and resolved at
 * runtime through a cached decodeString.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // SunGraphicsEnvironment: kotlinc has no --add-exports
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener

import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform

import javax.swing.SwingUtilities
import javax.swing.UIManager

import kotlin.math.roundToInt

import sun.java2d.SunGraphicsEnvironment

private val logger = Logger.getInstance(ThinClientFontMetricsReporter::class.java)

/**
 * Holds the per-session state: monitorScales drives the full refresh, sentMetricsKeys records keys
 * already published, and scheduledMetricsKeys collects reported keys until the next queued batch
 * runs.
 */
@Suppress("UnstableApiUsage")
internal class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  // Decoding tables and state shared by every instance; decodedStrings caches each entry after its
  // first decodeString call, so later lookups return the same interned string.
  companion object {
    // Per-position keys used when unpacking the encoded string table
    private val CHUNK_KEYS = intArrayOf(36, 5, 51, 93, 124, 43, 40)

    // Substitution table indexed by the first char of an encoded string
    private val STRING_KEY_TABLE = intArrayOf(
      108, 96, 83, 85, 9, 21, 123, 39, 128, 101, 76, 249, 178, 136, 3, 173,
      50, 205, 195, 62, 153, 189, 13, 118, 212, 8, 243, 231, 225, 104, 137, 185,
      121, 102, 51, 245, 117, 46, 204, 140, 248, 106, 130, 223, 89, 170, 56, 64,
      216, 18, 222, 211, 206, 77, 2, 54, 163, 78, 232, 20, 111, 230, 167, 120,
      190, 197, 221, 37, 143, 207, 244, 254, 26, 29, 169, 187, 86, 0, 179, 157,
      208, 156, 183, 165, 61, 81, 11, 238, 129, 247, 162, 109, 88, 42, 79, 145,
      35, 15, 69, 186, 110, 151, 214, 97, 218, 40, 224, 155, 41, 87, 213, 58,
      33, 236, 135, 138, 22, 90, 53, 149, 52, 193, 152, 57, 171, 16, 180, 47,
      59, 84, 142, 147, 82, 119, 14, 68, 229, 194, 172, 182, 239, 55, 98, 159,
      67, 246, 148, 160, 168, 66, 63, 219, 166, 5, 105, 45, 154, 226, 122, 19,
      25, 242, 73, 30, 253, 125, 80, 250, 196, 150, 191, 48, 17, 234, 215, 127,
      113, 209, 38, 132, 91, 139, 112, 177, 31, 32, 99, 192, 133, 228, 188, 24,
      107, 27, 94, 23, 116, 70, 181, 235, 93, 6, 95, 36, 12, 240, 161, 251,
      71, 103, 176, 210, 65, 124, 252, 144, 233, 199, 7, 72, 158, 4, 126, 202,
      220, 164, 237, 49, 198, 75, 184, 10, 92, 217, 201, 255, 114, 131, 74, 115,
      44, 200, 174, 60, 203, 1, 34, 227, 100, 175, 28, 43, 134, 146, 141, 241
    )

    /**
     * Filled by init in chunk order; entries are reached only through the index that decodeString
     * computes.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Unpacks two length-prefixed blobs into the encoded string table
      val strings = arrayOfNulls<String>(45)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 'F'.code
      var position = -1
      var chunkKey = 95
      var lastBlob = false
      // The first chunk's length is set up front in chunkLength; after that, the char following
      // each chunk holds the next length, and position++ steps past it before the substring is
      // taken.
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          // The seven per-position keys repeat, so for example the char at j = 8 uses
          // CHUNK_KEYS[1], combined with the current blob's chunkKey.
          chars[j] = (chars[j].code xor (chunkKey xor CHUNK_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // lastBlob lets the switch to the second blob, with initial length 2 and key 104, happen
        // once, so the loop ends when that blob is used up.
        if (lastBlob) break
        lastBlob = true
        blob = ""
        blobLength = blob.length
        chunkLength = 2
        position = -1
        chunkKey = 104
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(45)
    }

    /**
     * Turns slot into a table index by XOR with seed and a fixed constant, keeping the low 16
     * bits, so callers must pass slots that land within the 45 entries. The first call for an
     * index decodes and interns the entry; later calls return the cached string, so mask only
     * matters on that first call.
     */
    private fun decodeString(slot: Int, mask: Int, seed: Int): String {
      val index = (slot xor seed xor 0xffffda7f.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first char, masked to a byte, selects a shift from STRING_KEY_TABLE that both
        // starting keys subtract.
        val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
        val mixed = mask xor seed
        // Even positions start from the low byte of mask xor seed and odd positions from the next
        // byte, each minus shift and wrapped into 0..255; a low byte of 10 with shift 30 gives
        // -20, then 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by three bits within a byte and XORed with the char just
            // decoded, so each char depends on those before it at the same parity; the rotation
            // alone turns 0x81 into 0x30.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * For each scale in order, captures one entry with the type's own hints: Editor uses the
     * editor hints, UI and Monospaced the UI hints. Extra combinations are added only when editor
     * and UI hints differ. An Editor font whose two hints both differ yields (editorAA, editorFM),
     * (uiAA, uiFM) and (uiAA, editorFM) per scale, so two scales give six entries; a Monospaced
     * font yields one entry per scale. The AA hints must be non-null, as the !! casts throw
     * otherwise.
     */
    private fun captureMetricsForScales(
      scales: List<Double>,
      reporter: ThinClientFontMetricsReporter,
      editorAAHint: Any?,
      uiAAHint: Any?,
      editorFMHint: Any,
      uiFMHint: Any,
      fontType: FontType,
      font: Font,
      fontStyle: Int,
      fontSize: Float
    ): List<FontMetrics> = buildList {
      for (scale in scales) {
        // Equal factors on both axes match the single scaleX that captureMetrics stores in the
        // key.
        val t = AffineTransform.getScaleInstance(scale, scale)
        val aa = if (fontType == FontType.Editor) editorAAHint else uiAAHint
        val fm = if (fontType == FontType.Editor) editorFMHint else uiFMHint
        add(reporter.captureMetrics(fontType, font, fontStyle, fontSize, t, aa!!, fm))
        // Also capture the metrics for the other hint combinations when they differ
        if ((fontType != FontType.Monospaced && editorFMHint != uiFMHint) ||
            (fontType == FontType.Editor && editorAAHint != uiAAHint)
        ) {
          // For UI fonts this pairs UI antialiasing with the editor fractional-metrics hint; for
          // Editor fonts it is the plain UI combination.
          add(reporter.captureMetrics(fontType, font, fontStyle, fontSize, t, uiAAHint!!,
                                      if (fontType == FontType.Editor) uiFMHint else editorFMHint))
        }
        if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
          add(reporter.captureMetrics(fontType, font, fontStyle, fontSize, t, uiAAHint!!, editorFMHint))
        }
      }
    }
  }

  // JBR accessor used for every metrics and code-point width query in captureMetrics.
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
  // The cast throws at construction if the local environment is not a SunGraphicsEnvironment; it
  // supplies the screen devices read by updateMonitorScales.
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  // Distinct device scales, initially empty; initialize advises it so scale changes rebuild the
  // metrics, and getTextRenderingProperties reads a snapshot of it.
  private val monitorScales = Property<List<Double>>(listOf())

  // Uses only each screen's default X scale, so two monitors at 2.0 and one at 1.0 give [1.0,
  // 2.0].
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices
      .map { it.defaultConfiguration.defaultTransform.scaleX }
      .distinct()
      .sorted()
  }

  // Slightly bigger font size used in the AI panel
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float) = (baseUiFontSize * 1.1f).roundToInt().toFloat()

  // Sizes and styles captured for the UI font; a base size of 13 gives 14 plain (13 × 1.1 = 14.3,
  // rounded), 13 bold, then 13, 12, 11 and 9 plain.
  private fun typicallyUsedFontVariants(baseUiFontSize: Float) = listOf(
    aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
    baseUiFontSize to Font.BOLD,
    baseUiFontSize to Font.PLAIN,
    baseUiFontSize - 1 to Font.PLAIN,
    baseUiFontSize - 2 to Font.PLAIN,
    baseUiFontSize - 4 to Font.PLAIN
  )

  // Builds one FontMetrics for a font under a transform and hint pair. The key stores the
  // transform's X scale and the hints converted to the session's enums. The advances hold widths
  // for code points 0 to 127, plus one CJK ideograph (U+4E00) and one Hangul syllable (U+AC00).
  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    t: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any,
  ): FontMetrics {
    val fontRenderContext = FontRenderContext(t, antialiasingHint, fractionalMetricsHint)
    val fontMetrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)
    val asciiCodePointWidths = FloatArray(128) { i -> fontMetricsAccessor.codePointWidth(fontMetrics, i) }

    // Only Editor fonts go through UIUtil's fallback lookup, so their CJK and Hangul widths come
    // from the font that has those glyphs; UI and Monospaced fonts are measured as given.
    val fallbackFont = if (fontType == FontType.Editor) {
      UIUtil.getFontWithFallback(font)
    }
    else {
      font
    }

    // Same render context as the ASCII widths, so all advances in one entry share scale and hints.
    val metricsWithFallbackFont = fontMetricsAccessor.getMetrics(fallbackFont, fontRenderContext)
    val chineseCodePointWidth = fontMetricsAccessor.codePointWidth(metricsWithFallbackFont, 0x4e00)
    val koreanCodePointWidth = fontMetricsAccessor.codePointWidth(metricsWithFallbackFont, 0xac00)

    return FontMetrics(
      key = FontMetricsKey(
        fontType, fontStyle, fontSize,
        t.scaleX.toFloat(),
        antialiasingHint.textAntiAliasingHintToLx(),
        fractionalMetricsEnabled(fractionalMetricsHint)
      ),
      characterAdvances = CharacterAdvances(
        asciiCodePointWidths,
        chineseCodePointWidth,
        koreanCodePointWidth
      )
    )
  }

  // Builds the complete metrics set for the current hints and monitorScales. Each of the three
  // lists is captured only when the current UI, editor or monospaced font name equals a decoded
  // expected name; otherwise that part is logged and left empty.
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    // Long.toInt keeps the low 32 bits; the result is the seed shared by every decodeString call
    // in this method.
    val seed = 76320472347912L.toInt()
    // UI values use the false scope and editor values the true scope; both antialiasing keys must
    // be non-null for the !! casts in the log line below.
    val uiAntialiasingHint = AntialiasingType.getKeyForCurrentScope(false)
    val uiFractionalMetricsHint = AppUIUtil.getAdjustedFractionalMetricsValue()

    val editorAntialiasingHint = AntialiasingType.getKeyForCurrentScope(true)
    val editorFractionalMetricsHint = UISettings.getEditorFractionalMetricsHint()

    // Read once, so all three lists use the same scale snapshot even if the property changes
    // meanwhile.
    val monitorScales = monitorScales.value

    logger.info(decodeString(1096531620 - 20272, 1096531620 - 18069, seed) + uiAntialiasingHint!!.textAntiAliasingHintToLx() +
                decodeString(1096531620 - 20273, 1096531620 - 45966, seed) + fractionalMetricsEnabled(uiFractionalMetricsHint) +
                decodeString(1096531620 - 20274, 1096531620 - 17419, seed) + editorAntialiasingHint!!.textAntiAliasingHintToLx() +
                decodeString(1096531620 - 20275, -1096531620 + 32545, seed) + fractionalMetricsEnabled(editorFractionalMetricsHint) +
                decodeString(1096531620 - 20276, 1096531620 - 32321, seed) + monitorScales)

    // This UI font also supplies two of the editor sizes further down.
    val uiFont = UIManager.getFont(decodeString(1096531620 - 20261, -1096531620 + 27755, seed))
    val uiFontMetricsList = uiFont.let { labelFont ->
      if (labelFont.name == decodeString(1096531620 - 20262, 1096531620 - 40426, seed)) {
        // Each variant is derived from the label font, then expanded across every scale and hint
        // combination.
        typicallyUsedFontVariants(labelFont.size2D).flatMap { (fontSize: Float, fontStyle: Int) ->
          captureMetricsForScales(
            monitorScales, this,
            editorAntialiasingHint, uiAntialiasingHint,
            editorFractionalMetricsHint, uiFractionalMetricsHint,
            FontType.UI, labelFont.deriveFont(fontStyle, fontSize), fontStyle, fontSize
          )
        }.also { list ->
          logger.info(decodeString(1096531620 - 20263, 1096531620 - 20289, seed) + labelFont.name +
                      decodeString(1096531620 - 20264, 1096531620 - 47266, seed) + list.map { it.key.fontSize }.distinct())
        }
      }
      else {
        logger.info(decodeString(1096531620 - 20265, 1096531620 - 24587, seed))
        emptyList()
      }
    }

    val editorFontMetricsList = EditorColorsManager.getInstance().globalScheme.fontPreferences.let { fontPreferences ->
      val fontFamilyName = fontPreferences.fontFamily
      if (fontFamilyName == decodeString(1096531620 - 20268, -1096531620 + 26937, seed)) {
        // A set, so equal sizes collapse: editor 13 and UI 13, plus the AI size 14, give {13, 14}.
        val fontSizes = setOf(
          fontPreferences.getSize2D(fontFamilyName),
          uiFont.size2D,
          aiPanelDefaultFontSize(uiFont.size2D) // used in AI Panel
        )
        // Styles 0 to 3 cover plain, bold, italic and bold italic, since Font.BOLD is 1 and
        // Font.ITALIC is 2; each font is resolved through FontFamilyService with the preference
        // subfamilies.
        fontSizes.flatMap { fontSize: Float ->
          (0..3).flatMap { fontStyle: Int ->
            captureMetricsForScales(
              monitorScales, this,
              editorAntialiasingHint, uiAntialiasingHint,
              editorFractionalMetricsHint, uiFractionalMetricsHint,
              FontType.Editor,
              FontFamilyService.getFont(fontFamilyName, fontPreferences.regularSubFamily, fontPreferences.boldSubFamily, fontStyle, fontSize),
              fontStyle, fontSize
            )
          }
        }.also {
          logger.info(decodeString(1096531620 - 20286, 1096531620 - 44975, seed) + fontFamilyName +
                      decodeString(1096531620 - 20287, 1096531620 - 27286, seed) + fontSizes)
        }
      }
      else {
        logger.info(decodeString(1096531620 - 20288, 1096531620 - 20403, seed))
        emptyList()
      }
    }

    // Monospaced metrics use the font as stored, at its own size and in plain style only.
    val monospacedFontMetricsList = UIManager.getFont(decodeString(1096531620 - 20289, 1096531620 - 48095, seed)).let { monospacedFont ->
      val monospacedFontSize = monospacedFont.size2D
      if (monospacedFont.name == decodeString(1096531620 - 20290, 1096531620 - 35151, seed)) {
        captureMetricsForScales(
          monitorScales, this,
          editorAntialiasingHint, uiAntialiasingHint,
          editorFractionalMetricsHint, uiFractionalMetricsHint,
          FontType.Monospaced, monospacedFont, Font.PLAIN, monospacedFontSize
        ).also { logger.info(decodeString(1096531620 - 20291, -1096531620 + 37749, seed) + monospacedFontSize) }
      }
      else {
        logger.info(decodeString(1096531620 - 20292, 1096531620 - 25079, seed))
        emptyList()
      }
    }

    // List order is UI, editor, monospaced; updateFontMetrics records every key of this list as
    // already sent.
    return RemoteTextRenderingProperties(
      uiAntialiasingHint.textAntiAliasingHintToLx(),
      fractionalMetricsEnabled(uiFractionalMetricsHint),
      editorAntialiasingHint.textAntiAliasingHintToLx(),
      fractionalMetricsEnabled(editorFractionalMetricsHint),
      uiFontMetricsList + editorFontMetricsList + monospacedFontMetricsList
    )
  }

  // Keys whose metrics the client already has
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()

  // Wires the refresh triggers for one session. Display changes post updateMonitorScales to the
  // EDT, and a first scale update runs at once. Scale changes, look-and-feel changes, editor color
  // scheme changes and two registry values each call updateFontMetrics. The message-bus connection
  // and registry listeners hang on a disposable nested in lifetime, so they go away when the
  // lifetime ends.
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val seed = 87187398202192L.toInt()
    val disposable = lifetime.createNestedDisposable()
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        updateMonitorScales()
      }
    }
    // Runs before the advise below, so monitorScales holds the current screens rather than the
    // empty initial list before any refresh reads it.
    updateMonitorScales()

    monitorScales.advise(lifetime) { updateFontMetrics(session) }

    with(ApplicationManager.getApplication().messageBus.connect(disposable)) {
      subscribe(LafManagerListener.TOPIC, LafManagerListener { updateFontMetrics(session) })
      subscribe(EditorColorsManager.TOPIC, EditorColorsListener { updateFontMetrics(session) })
    }
    Registry.get(decodeString(437904870 - 7347, -437904870 + 20845, seed)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        // The refresh is routed through invokeOnEdt, matching the EDT posting used for display
        // changes.
        AppUIUtil.invokeOnEdt { updateFontMetrics(session) }
      }
    }, disposable)
    Registry.get(decodeString(437904870 - 7348, 437904870 - 1263, seed)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt { updateFontMetrics(session) }
      }
    }, disposable)
  }

  // Queues a metrics key for a font drawn at the wrong size, only if a registry flag is on and the
  // font family equals one of three decoded names. The key comes from the graphics state: font
  // style and size, the device's X scale, and the current antialiasing and fractional-metrics
  // hints.
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val seed = 18668467137100L.toInt()
    if (!Registry.`is`(decodeString(1755682650 + 22738, -1755682650 + 1535, seed), false)) {
      return
    }

    val font = g.font
    // A null family, or any family other than the three, ends the call without queuing.
    val fontType = when (font.family ?: return) {
      decodeString(1755682650 + 22713, 1755682650 + 24417, seed) -> FontType.UI
      decodeString(1755682650 + 22711, -1755682650 - 14374, seed) -> FontType.Editor
      decodeString(1755682650 + 22712, -1755682650 - 3493, seed) -> FontType.Monospaced
      else -> return
    }
    val fontStyle = font.style
    val fontSize = font.size2D
    val monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat()
    val antiAliasingMode = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING).textAntiAliasingHintToLx()
    val fractionalMetrics = fractionalMetricsEnabled(g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS))
    val metricsKey = FontMetricsKey(fontType, fontStyle, fontSize, monitorScale, antiAliasingMode, fractionalMetrics)

    // Emptiness is checked before adding, so only the first key of a batch posts a task; a
    // duplicate key returns early and posts nothing.
    val empty = scheduledMetricsKeys.isEmpty()
    if (!scheduledMetricsKeys.add(metricsKey)) {
      return
    }

    if (empty) {
      // Keys reported before the queued task runs are sent together as one batch.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        // Cleared after sending, so the next reported key finds the set empty and posts a new
        // task.
        scheduledMetricsKeys.clear()
      }
    }

  }

  // Keys reported since the last batch was sent
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  // Captures and sends metrics only for keys not yet in sentMetricsKeys, marking each key before
  // capture; known keys are only logged at debug level. The font is rebuilt from the key's type,
  // style and size, and the transform and hints from the key's stored values. All new metrics go
  // out in one additionalFontMetrics event.
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val seed = 118782093885194L.toInt()
    buildList {
      keys.forEach { fontMetricsKey ->
        if (sentMetricsKeys.add(fontMetricsKey)) {
          val font: Font = when (fontMetricsKey.fontType) {
            FontType.UI -> UIManager.getFont(decodeString(-478274430 - 63282, 478274430 + 60936, seed))
              .deriveFont(fontMetricsKey.style, fontMetricsKey.fontSize)
            // Editor fonts use a decoded family name together with the current scheme's
            // subfamilies.
            FontType.Editor -> EditorColorsManager.getInstance().globalScheme.fontPreferences.let { fontPrefs ->
              FontFamilyService.getFont(decodeString(-478274430 - 63275, 478405500 - 64950, seed), fontPrefs.regularSubFamily,
                                        fontPrefs.boldSubFamily, fontMetricsKey.style, fontMetricsKey.fontSize)
            }
            FontType.Monospaced -> UIManager.getFont(decodeString(-478274430 - 63279, 478274430 + 58164, seed))
              .deriveFont(fontMetricsKey.style, fontMetricsKey.fontSize)
          }
          // The key holds one scale, so the same factor is used on both axes.
          val monitorScaleTransform = AffineTransform.getScaleInstance(fontMetricsKey.monitorScale.toDouble(), fontMetricsKey.monitorScale.toDouble())
          val antialiasingHint = fontMetricsKey.antiAliasing.toAwtHint()
          val fractionalMetricsHint = fontMetricsKey.fractionalMetrics.fractionalMetricsAwtHint()
          val fontMetrics = captureMetrics(fontMetricsKey.fontType, font, fontMetricsKey.style, fontMetricsKey.fontSize,
                                         monitorScaleTransform, antialiasingHint, fractionalMetricsHint)
          logger.info(decodeString(-478274430 - 63280, 478274430 + 52127, seed) + fontMetricsKey)
          add(fontMetrics)
        }
        else if (logger.isDebugEnabled) {
          logger.debug(decodeString(-478274430 - 63269, -478274430 - 54114, seed) + fontMetricsKey +
                       decodeString(-478274430 - 63270, 478405500 - 64663, seed), null)
        }
      }
    }.let { missedFontMetricsList ->
      if (missedFontMetricsList.isNotEmpty()) {
        // Fired only for a non-empty list, so a batch made only of known keys sends nothing.
        session.additionalFontMetrics.fire(missedFontMetricsList)
      }
    }
  }

  // When a registry flag is on, recomputes the full set, publishes it as textRenderingProperties,
  // then replaces sentMetricsKeys with exactly its keys. Keys sent earlier but absent from the new
  // set can therefore be sent again when reported.
  private fun updateFontMetrics(session: RemoteControlSession) {
    val seed = 105378144669091L.toInt()
    if (Registry.`is`(decodeString(-1122090270 + 21780, 1122090270 - 21729, seed), false)) {
      val textRenderingProperties = getTextRenderingProperties()
      session.textRenderingProperties.set(textRenderingProperties)
      // Cleared after publishing, so the record mirrors the set the client now holds.
      sentMetricsKeys.clear()
      textRenderingProperties.fontMetrics.map { it.key }.toCollection(sentMetricsKeys)
    }
  }
}
