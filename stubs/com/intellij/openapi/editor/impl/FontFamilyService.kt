// Stands in for the host platform's font families: a font of the family in the given style and size (the
// sub-families are not told apart here).
package com.intellij.openapi.editor.impl

import java.awt.Font

object FontFamilyService {
  fun getFont(family: String, regularSubFamily: String?, boldSubFamily: String?, style: Int, size: Float): Font =
    Font(family, style, 1).deriveFont(size)
}
