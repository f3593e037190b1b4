// Stands in for the host platform's annotations that tell what kind of user-visible text a string is.
package com.intellij.openapi.util;

public final class NlsContexts {
  public @interface ConfigurableName {}
}
