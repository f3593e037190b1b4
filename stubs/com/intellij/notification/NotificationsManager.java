// Stands in for the host platform's notifications manager: the notifications shown and not expired yet.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationsManager {
  private static final NotificationsManager instance = new NotificationsManager();
  private final List<Notification> shown = new CopyOnWriteArrayList<>();

  private NotificationsManager() {
  }

  public static NotificationsManager getNotificationsManager() {
    return instance;
  }

  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    // The project is ignored, unlike the platform, which returns only that project's
    // notifications.
    return shown.stream().filter(type::isInstance).toArray(n -> (T[]) Array.newInstance(type, n));
  }

  void add(Notification notification) {
    shown.add(notification);
  }

  void remove(Notification notification) {
    shown.remove(notification);
  }
}
