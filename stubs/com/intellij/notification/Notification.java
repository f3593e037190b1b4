// Stands in for the host platform's notification: it keeps what it is made with; a shown notification goes to
// standard output and stays on the notifications manager until it expires.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class Notification {
  private final String groupId;
  private final String title;
  private final String content;
  private final NotificationType type;
  private final List<NotificationAction> actions = new ArrayList<>();

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  public Notification(String title, String content, NotificationType type) {
    this(null, title, content, type);
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public NotificationType getType() {
    return type;
  }

  public Notification addAction(NotificationAction action) {
    actions.add(action);
    return this;
  }

  public void notify(Project project) {
    System.out.println("Notification (" + type + ", " + groupId + (project != null ? ", " + project : "") + "): " + title + ": " + content);
    NotificationsManager.getNotificationsManager().add(this);
  }

  public void expire() {
    NotificationsManager.getNotificationsManager().remove(this);
  }
}
