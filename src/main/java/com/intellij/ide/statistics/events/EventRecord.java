package com.intellij.ide.statistics.events;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** The event a logger keeps open: its group, context, label and input event. */
final class EventRecord {
  private final StatisticsEventLogger logger;
  private final EventGroup group;
  private final EventContext context;
  private final String label;
  private final FusInputEvent inputEvent;

  EventRecord(StatisticsEventLogger logger, EventGroup group, EventContext context, long key, String label,
              FusInputEvent inputEvent) {
    this.logger = logger;
    this.group = group;
    this.context = context;
    this.label = label;
    this.inputEvent = inputEvent;
  }
}
