// Stands in for the host platform's in-product notification dialog: a dialog for a notification id, shown only when
// the host enables it.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class InProductNotificationDialog extends DialogWrapper {
  private static boolean enabled;
  private final int notificationId;
  private final long shownAt;

  public InProductNotificationDialog(Project project, int notificationId, long shownAt) {
    super(true);
    this.notificationId = notificationId;
    this.shownAt = shownAt;
    init();
  }

  public static boolean enabled() {
    return enabled;
  }

  /** Carries out what the user chose; this host offers no actions. */
  public void handleAction() {
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
