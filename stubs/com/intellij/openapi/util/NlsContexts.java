// Stands in for the host platform's annotations that tell what kind of user-visible text a string is.
package com.intellij.openapi.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public final class NlsContexts {
  private NlsContexts() {
  }

  public @interface ConfigurableName {}

  public @interface NotificationTitle {}

  @Target({ElementType.TYPE_USE, ElementType.PARAMETER})
  public @interface NotificationContent {}

  /** Marks a detailed description shown to the user. */
  public @interface DetailedDescription {}

  public @interface DialogTitle {}

  public @interface Label {}
}
