// Stands in for the host platform's markers of localized strings by the place they are shown.
package com.intellij.openapi.util

class NlsContexts {
  @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
  annotation class NotificationContent
}
