package com.intellij.ide.consent;

import com.intellij.ide.inproduct.licensing.NotificationKind;
import com.intellij.ide.licensing.NotificationSpec;

import java.util.List;

/** A notification read from its XML form: kind, detail, title, text and actions. */
final class ParsedNotificationSpec implements NotificationSpec {
  private final NotificationKind kind;
  private final String detail;
  private final String title;
  private final String text;
  private final List actions;

  ParsedNotificationSpec(NotificationKind kind, String detail, String title, String text, List actions) {
    this.kind = kind;
    this.detail = detail;
    this.title = title;
    this.text = text;
    this.actions = actions;
  }
}
