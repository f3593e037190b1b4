// Stands in for the host platform's producer of a value.
package com.intellij.util;

@FunctionalInterface
public interface Producer<T> {
  T produce();
}
