package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

/** Work to run on the application once it is ready. */
@FunctionalInterface
public interface ApplicationAction {
  void perform(Application application);

  /** Runs the part of the work that waits; an action without one does nothing here. */
  default void performDelayed(long key) {
  }
}
