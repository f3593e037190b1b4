// Stands in for the host platform's message bus: it keeps the listeners its connections subscribe, by topic.
package com.intellij.util.messages;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageBus {
  private final Map<Topic<?>, List<Object>> listeners = new ConcurrentHashMap<>();

  public MessageBusConnection connect() {
    return new MessageBusConnection(this);
  }

  public MessageBusConnection simpleConnect() {
    return connect();
  }

  <L> void subscribe(Topic<L> topic, L handler) {
    listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
  }
}
