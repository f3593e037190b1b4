package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

/** Work done with the application once it is ready. */
@FunctionalInterface
public interface ApplicationAction {
  void run(Application application);
}
