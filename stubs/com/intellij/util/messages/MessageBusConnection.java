// Stands in for the host platform's message-bus connection: it subscribes listeners on its bus.
package com.intellij.util.messages;

public final class MessageBusConnection {
  private final MessageBus bus;

  MessageBusConnection(MessageBus bus) {
    this.bus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L handler) {
    bus.subscribe(topic, handler);
  }
}
