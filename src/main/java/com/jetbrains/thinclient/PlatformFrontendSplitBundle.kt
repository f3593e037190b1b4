/*
 * Formats the frontend's localized messages: the key picks a pattern from the bundle, and
 * MessageFormat fills its placeholders from the parameters.
 */
package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.ResourceBundle

/** The frontend's messages, read from `messages/PlatformFrontendSplitBundle.properties`. */
object PlatformFrontendSplitBundle {
  private const val BUNDLE = "messages.PlatformFrontendSplitBundle"

  fun message(key: String, vararg params: Any?): String =
    MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), *params)
}
