// Stands in for the host platform's application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.UserDataHolder;

public interface Application extends ComponentManager, UserDataHolder {
  boolean isHeadlessEnvironment();

  boolean isDisposed();

  /** Runs the runnable on the event dispatch thread and waits for it. */
  void invokeAndWait(Runnable runnable);
}
