package com.intellij.ide.statistics.events;

/** Static state holder consulted by the branch checks of the event logger. */
public final class EventSettings {
  private static int state;
  private static int secondaryState;

  private EventSettings() {
  }

  public static int getState() {
    return state;
  }

  public static void setState(int value) {
    state = value;
  }

  public static int getSecondaryState() {
    return secondaryState;
  }
}
