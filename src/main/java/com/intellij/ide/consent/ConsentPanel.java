package com.intellij.ide.consent;

import com.intellij.openapi.Disposable;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** The center panel of the consent dialog; it reports to the dialog through its view. */
final class ConsentPanel extends JPanel implements Disposable {
  private final SessionHandler handler;
  private final ConsentView view;

  ConsentPanel(long key, byte keyByte, SessionHandler handler, ConsentView view) {
    super(new BorderLayout());
    this.handler = handler;
    this.view = view;
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
