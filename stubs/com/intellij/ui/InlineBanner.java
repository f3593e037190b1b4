// Stands in for the host platform's inline banner: a panel with an HTML message, action links and a close button.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InlineBanner extends JPanel {
  /**
   * The status is only stored here, so every banner looks alike; the platform's banner takes its
   * icon, background and border colours from the status.
   */
  private final EditorNotificationPanel.Status status;
  private final JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEADING));
  private final JButton closeButton = new JButton("\u00d7");
  private Runnable closeAction;

  public InlineBanner(String message, EditorNotificationPanel.Status status) {
    super(new BorderLayout());
    this.status = status;
    add(new JLabel(message), BorderLayout.CENTER);
    add(actions, BorderLayout.SOUTH);
    add(closeButton, BorderLayout.EAST);
    closeButton.addActionListener(e -> {
      setVisible(false);
      if (closeAction != null) closeAction.run();
    });
  }

  public InlineBanner addAction(String name, Runnable action) {
    JButton link = new JButton(name);
    link.addActionListener(e -> action.run());
    actions.add(link);
    return this;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner showCloseButton(boolean visible) {
    closeButton.setVisible(visible);
    return this;
  }
}
