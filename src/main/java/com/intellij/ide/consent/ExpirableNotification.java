package com.intellij.ide.consent;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A notification of the consent flow; the bridge finds these again to expire them. */
final class ExpirableNotification extends Notification {
  ExpirableNotification(String title, long key, String content, NotificationType type) {
    super(title, content, type);
  }
}
