// Stands in for the host platform's shared executors: pools of daemon threads, one for
// background work, one for scheduled work.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutorUtil {
  private static final ExecutorService appExecutor = Executors.newCachedThreadPool(AppExecutorUtil::daemon);
  private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(AppExecutorUtil::daemon);

  private AppExecutorUtil() {
  }

  public static ExecutorService getAppExecutorService() {
    return appExecutor;
  }

  public static ScheduledExecutorService getAppScheduledExecutorService() {
    return scheduler;
  }

  private static Thread daemon(Runnable runnable) {
    Thread thread = new Thread(runnable, "ApplicationImpl pooled thread");
    thread.setDaemon(true);
    return thread;
  }
}
