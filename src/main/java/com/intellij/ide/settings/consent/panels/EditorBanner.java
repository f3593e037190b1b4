package com.intellij.ide.settings.consent.panels;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

import javax.swing.JComponent;

/** A banner shown above the content of a consent panel. */
class EditorBanner extends InlineBanner {
  EditorBanner(JComponent owner, String html, EditorNotificationPanel.Status status) {
    super(html, status);
  }
}
