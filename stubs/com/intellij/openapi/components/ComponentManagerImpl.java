// Stands in for the host platform's service container: services registered by the descriptor, and light
// services (annotated with @Service for this level) created on their first request; and its message bus.
package com.intellij.openapi.components;

import com.intellij.util.messages.MessageBus;
import java.util.HashMap;
import java.util.Map;

public class ComponentManagerImpl implements ComponentManager {
  private final Service.Level level;
  private final Map<Class<?>, Class<?>> registered = new HashMap<>();
  private final Map<Class<?>, Object> instances = new HashMap<>();
  private final MessageBus messageBus = new MessageBus();

  public ComponentManagerImpl(Service.Level level) {
    this.level = level;
  }

  public void registerService(Class<?> serviceInterface, Class<?> implementation) {
    registered.put(serviceInterface, implementation);
  }

  @Override
  public synchronized <T> T getService(Class<T> serviceClass) {
    Object instance = instances.get(serviceClass);
    if (instance == null) {
      Class<?> implementation = registered.get(serviceClass);
      if (implementation == null && isLightService(serviceClass)) implementation = serviceClass;
      if (implementation == null) return null;
      try {
        // Only a no-argument constructor is used here; the platform also passes the project or a
        // coroutine scope to a service constructor that takes them.
        instance = implementation.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create service " + implementation.getName(), e);
      }
      instances.put(serviceClass, instance);
    }
    return serviceClass.cast(instance);
  }

  @Override
  public MessageBus getMessageBus() {
    return messageBus;
  }

  private boolean isLightService(Class<?> serviceClass) {
    Service service = serviceClass.getAnnotation(Service.class);
    if (service == null) return false;
    if (service.value().length == 0) return level == Service.Level.APP;
    for (Service.Level each : service.value()) {
      if (each == level) return true;
    }
    return false;
  }
}
