// Stands in for the host platform's shared executors: one pool for background work, one for scheduled work.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutorUtil {
  private static final ExecutorService executor = Executors.newCachedThreadPool(AppExecutorUtil::daemon);
  private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(AppExecutorUtil::daemon);

  private AppExecutorUtil() {
  }

  public static ExecutorService getAppExecutorService() {
    return executor;
  }

  public static ScheduledExecutorService getAppScheduledExecutorService() {
    return scheduler;
  }

  private static Thread daemon(Runnable task) {
    Thread thread = new Thread(task, "app-executor");
    thread.setDaemon(true);
    return thread;
  }
}
