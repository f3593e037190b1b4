package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

/** Work done with the application once it is ready. */
@FunctionalInterface
public interface ApplicationAction {
  void perform(Application application);

  /** Called instead of {@link #perform} when the application is gone; most actions have nothing to do then. */
  default void performDelayed(long key) {
  }
}
