package com.intellij.ide.consent;

import com.intellij.ide.about.ConnectionInfo;

import javax.swing.JPanel;

/** The row under the consent dialog that links to the policy of the session's model. */
final class PolicyLinkPanel extends JPanel {
  private final ConnectionInfo model;

  PolicyLinkPanel(ConnectionInfo model, long key) {
    this.model = model;
    setOpaque(false);
  }
}
