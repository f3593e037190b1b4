/*
 * Shows the text in a read-only text area, which createCenterPanel builds when init runs after the
 * text is stored.
 */
package com.intellij.ide.consent;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JTextArea;

/** Shows a notice text once the consent is given. */
final class NoticeDialog extends DialogWrapper {
  private final String text;

  NoticeDialog(long key, String text) {
    super(true);
    this.text = text;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JTextArea area = new JTextArea(text);
    area.setEditable(false);
    // Not opaque, so the dialog's background shows through behind the text.
    area.setOpaque(false);
    return area;
  }
}
