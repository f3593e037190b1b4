// Stands in for the host platform's notification kinds.
package com.intellij.notification;

public enum NotificationType {
  INFORMATION, WARNING, ERROR
}
