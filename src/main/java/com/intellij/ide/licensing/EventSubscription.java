package com.intellij.ide.licensing;

import java.util.function.Consumer;

/** Subscribes to the entries reported for a command. */
public final class EventSubscription {
  private final String command;
  private final Consumer<CacheEntry> onEntry;

  public EventSubscription(long key, String command, Consumer<CacheEntry> onEntry) {
    this.command = command;
    this.onEntry = onEntry;
  }
}
