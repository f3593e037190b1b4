package com.intellij.ide.about;

/** The model of joining a session by its link. */
public interface ProxyLink extends EventBus {
  void join();
}
