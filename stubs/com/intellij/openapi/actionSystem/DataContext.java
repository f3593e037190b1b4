// Stands in for the host platform's data context: data by id.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  Object getData(String dataId);
}
