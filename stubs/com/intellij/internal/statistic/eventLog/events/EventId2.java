// Stands in for the host platform's usage-statistics event id with two values: logging prints the event with them.
package com.intellij.internal.statistic.eventLog.events;

public class EventId2<T1, T2> {
  private final String eventId;

  public EventId2(String eventId) {
    this.eventId = eventId;
  }

  public void log(T1 first, T2 second) {
    System.out.println("Usage event " + eventId + ": " + first + ", " + second);
  }
}
