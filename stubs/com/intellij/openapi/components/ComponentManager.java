// Stands in for the host platform's component manager: the services of the application or of a project.
package com.intellij.openapi.components;

import com.intellij.util.messages.MessageBus;

public interface ComponentManager {
  <T> T getService(Class<T> serviceClass);

  MessageBus getMessageBus();
}
