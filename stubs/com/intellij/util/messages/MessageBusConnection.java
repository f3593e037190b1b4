// Stands in for the host platform's message-bus connection: it subscribes listeners on its bus until disposed.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageBusConnection implements Disposable {
  private final MessageBus bus;
  private final Map<Object, Topic<?>> own = new ConcurrentHashMap<>();

  MessageBusConnection(MessageBus bus) {
    this.bus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L handler) {
    own.put(handler, topic);
    bus.subscribe(topic, handler);
  }

  @Override
  public void dispose() {
    own.forEach((handler, topic) -> bus.unsubscribe(topic, handler));
    own.clear();
  }
}
