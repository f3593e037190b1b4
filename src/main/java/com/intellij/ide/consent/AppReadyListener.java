package com.intellij.ide.consent;

import com.intellij.ide.AppLifecycleListener;

/** Runs its task once the application has started. */
final class AppReadyListener implements AppLifecycleListener {
  private final Runnable task;

  AppReadyListener(Runnable task) {
    this.task = task;
  }

  @Override
  public void appStarted() {
    task.run();
  }
}
