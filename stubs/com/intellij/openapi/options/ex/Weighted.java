// Stands in for the host platform's weight, by which settings pages are ordered.
package com.intellij.openapi.options.ex;

public interface Weighted {
  int getWeight();
}
