// Stands in for the host platform's start-up state: whether this is the first start, once the host has told.
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;

public final class StartupUtil {
  public static CompletableDeferred<Boolean> isInitialStart;

  private StartupUtil() {
  }
}
