// Stands in for the host platform's disposable: something that frees what it holds.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
