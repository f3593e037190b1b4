// Stands in for the host platform's notification bus: notifying prints the notification and keeps it on the
// notifications manager.
package com.intellij.notification;

public interface Notifications {
  final class Bus {
    private Bus() {
    }

    public static void notify(Notification notification) {
      System.out.println("Notification " + notification.getType() + ": " + notification.getTitle() + " - "
                         + notification.getContent());
      NotificationsManager.getNotificationsManager().add(notification);
    }
  }
}
