// Stands in for the host platform's localization markers.
package com.intellij.openapi.util;

public final class NlsContexts {
  private NlsContexts() {
  }

  public @interface DialogTitle {
  }
}
