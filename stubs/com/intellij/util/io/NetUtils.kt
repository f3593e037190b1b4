// Stands in for the host platform's network helpers; the stand-in host has no advice to give on a network error.
package com.intellij.util.io

import java.io.IOException

object NetUtils {
  fun getNetworkErrorSolutionMessage(exception: IOException, withProxy: Boolean): String? = null
}
