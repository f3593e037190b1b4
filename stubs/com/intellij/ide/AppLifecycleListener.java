// Stands in for the host platform's application life-cycle listener.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

public interface AppLifecycleListener {
  Topic<AppLifecycleListener> TOPIC = new Topic<>("application life cycle", AppLifecycleListener.class);

  default void appStarted() {
  }
}
