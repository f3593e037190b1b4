// Stands in for the host platform's notification types.
package com.intellij.notification;

public enum NotificationType {
  INFORMATION,
  WARNING,
  ERROR
}
