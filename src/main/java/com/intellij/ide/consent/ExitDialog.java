package com.intellij.ide.consent;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The dialog that asks what to do with the consent session before the IDE exits; its buttons set the exit code. */
final class ExitDialog extends DialogWrapper {
  private final SessionHandler handler;

  ExitDialog(long key, SessionHandler handler, byte keyByte) {
    super(true);
    this.handler = handler;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
