package com.intellij.ide.consent;

import javax.swing.JButton;

/** The consent dialog as its center panel sees it. */
public interface ConsentView {
  void showDialog(long key);

  void setAccepted(boolean accepted, long key);

  void setMessageText(long key, String text, byte keyByte);

  JButton getOkButton();
}
