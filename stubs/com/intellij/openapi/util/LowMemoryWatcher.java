// Stands in for the host platform's low-memory watcher: the host signals low memory to every registered runnable.
package com.intellij.openapi.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LowMemoryWatcher {
  private static final List<LowMemoryWatcher> ourWatchers = new CopyOnWriteArrayList<>();
  private final Runnable runnable;

  private LowMemoryWatcher(Runnable runnable) {
    this.runnable = runnable;
  }

  public static LowMemoryWatcher register(Runnable runnable) {
    LowMemoryWatcher watcher = new LowMemoryWatcher(runnable);
    ourWatchers.add(watcher);
    return watcher;
  }

  public static void onLowMemorySignalReceived() {
    for (LowMemoryWatcher watcher : ourWatchers) {
      watcher.runnable.run();
    }
  }

  public void stop() {
    ourWatchers.remove(this);
  }
}
