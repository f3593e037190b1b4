// Stands in for the host platform's sink that a UI component fills with its context data.
package com.intellij.openapi.actionSystem;

public interface DataSink {
  <T> void set(DataKey<T> key, T data);
}
