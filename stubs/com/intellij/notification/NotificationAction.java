// Stands in for the host platform's notification action: a named action of a notification.
package com.intellij.notification;

public abstract class NotificationAction {
}
