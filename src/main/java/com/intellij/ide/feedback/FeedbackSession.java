/*
 * Keeps the session's feedback settings, the owner the dialog is shown for and the IDE version
 * text in a dialog wrapper whose centre is an empty panel.
 */
package com.intellij.ide.feedback;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The survey dialog of an IDE version. */
final class FeedbackSession extends DialogWrapper {
  private final ConfigStore configStore;
  private final DialogOwner owner;
  private final String ideVersion;

  FeedbackSession(long key, ConfigStore configStore, DialogOwner owner, String ideVersion) {
    super(true);
    this.configStore = configStore;
    this.owner = owner;
    this.ideVersion = ideVersion;
    // Called only once every field is set, since init builds the window and its center panel.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
