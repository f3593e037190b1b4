// Stands in for the host platform's localization-context annotations.
package com.intellij.openapi.util;

public final class NlsContexts {
  private NlsContexts() {
  }

  /** Marks a detailed description shown to the user. */
  public @interface DetailedDescription {
  }
}
