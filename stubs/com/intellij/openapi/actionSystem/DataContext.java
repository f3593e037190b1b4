// Stands in for the host platform's data context: data by id, or by typed key.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  Object getData(String dataId);

  @SuppressWarnings("unchecked")
  default <T> T getData(DataKey<T> key) {
    return (T) getData(key.getName());
  }
}
