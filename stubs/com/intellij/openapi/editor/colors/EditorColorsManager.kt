// Stands in for the host platform's editor color schemes: the global scheme and its editor font.
package com.intellij.openapi.editor.colors

import com.intellij.util.messages.Topic
import java.awt.Font

fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)
}

class FontPreferences(
  val fontFamily: String,
  private val size: Float,
  val regularSubFamily: String?,
  val boldSubFamily: String?,
) {
  fun getSize2D(fontFamily: String): Float = size
}

class EditorColorsScheme(val fontPreferences: FontPreferences)

class EditorColorsManager {
  @Volatile
  var globalScheme = EditorColorsScheme(FontPreferences(Font.MONOSPACED, 13f, null, null))

  companion object {
    val TOPIC = Topic(EditorColorsListener::class.java)
    private val instance = EditorColorsManager()

    fun getInstance(): EditorColorsManager = instance
  }
}
