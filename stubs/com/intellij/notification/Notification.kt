// Stands in for the host platform's notifications: each shown notification goes to standard output.
package com.intellij.notification

import com.intellij.openapi.project.Project

enum class NotificationType { INFORMATION, WARNING, ERROR }

class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  fun notify(project: Project?) {
    println("Notification ($type, $groupId${project?.let { ", $it" } ?: ""}): $title: $content")
  }
}
