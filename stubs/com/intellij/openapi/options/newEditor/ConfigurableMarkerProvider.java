// Stands in for the host platform's settings page that shows a marker beside its name.
package com.intellij.openapi.options.newEditor;

public interface ConfigurableMarkerProvider {
  String getMarkerText();
}
