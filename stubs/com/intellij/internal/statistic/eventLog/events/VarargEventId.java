// Stands in for the host platform's usage-statistics event id: logging prints the event with its data.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

public class VarargEventId {
  private final String eventId;

  public VarargEventId(String eventId) {
    this.eventId = eventId;
  }

  public void log(List<?> data) {
    System.out.println("Usage event " + eventId + ": " + data);
  }
}
