// Stands in for the host platform's string helper.
package com.intellij.util.text

/** Null for a null or empty string, and for a blank one when [nullizeSpaces]; else the string itself. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || nullizeSpaces && isBlank()) null else this
