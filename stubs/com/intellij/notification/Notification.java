// Stands in for the host platform's notification: it keeps what it is made with; a shown notification goes to
// standard output.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

public class Notification {
  private final String groupId;
  private final String title;
  private final String content;
  private final NotificationType type;

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public NotificationType getType() {
    return type;
  }

  public void notify(Project project) {
    System.out.println("Notification (" + type + ", " + groupId + (project != null ? ", " + project : "") + "): " + title + ": " + content);
  }
}
