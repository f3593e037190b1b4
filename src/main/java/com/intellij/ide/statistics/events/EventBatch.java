package com.intellij.ide.statistics.events;

/** A batch of events a logger collects until it is flushed. */
final class EventBatch {
  private final StatisticsEventLogger logger;

  EventBatch(StatisticsEventLogger logger, long key, byte keyByte) {
    this.logger = logger;
  }
}
