/*
 * Holds a tally key and a consent in a dialog wrapper that can parent other dialogs and shows an
 * empty panel in its centre.
 */
package com.intellij.ide.feedback;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The dialog that asks for the EAP feedback consent. */
final class FeedbackReply extends DialogWrapper {
  private final String tallyKey;
  private final Consent consent;

  FeedbackReply(String tallyKey, long key, Consent consent) {
    super(true);
    this.tallyKey = tallyKey;
    this.consent = consent;
    // Runs last, after the fields are set, because init builds the window and asks
    // createCenterPanel for its content.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
