package com.intellij.ide.settings.panels;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/** Hands each edit of the address field to the panel, which passes the address on to its link model. */
class AddressDocumentListener implements DocumentListener {
  // Feeds only the panel's keyed lookups.
  private static final long KEY = 1L;

  private final JoinSessionPanel panel;

  AddressDocumentListener(JoinSessionPanel panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent event) {
    changed(event.getDocument());
  }

  @Override
  public void removeUpdate(DocumentEvent event) {
    changed(event.getDocument());
  }

  @Override
  public void changedUpdate(DocumentEvent event) {
    changed(event.getDocument());
  }

  private void changed(Document document) {
    try {
      panel.connect(KEY, document.getText(0, document.getLength()));
    } catch (BadLocationException e) {
      throw new IllegalStateException(e);
    }
  }
}
