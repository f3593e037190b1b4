package com.intellij.ide.about;

/** A subscription to an {@link EventBus}; disposing it ends the subscription. */
@FunctionalInterface
public interface ProxyResult {
  void dispose();
}
