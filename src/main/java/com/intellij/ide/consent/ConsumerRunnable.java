package com.intellij.ide.consent;

import java.util.function.Consumer;

/** The pair of callbacks the bridge registers together. */
final class ConsumerRunnable {
  private final Consumer consumer;
  private final Runnable runnable;

  ConsumerRunnable(Consumer consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }
}
