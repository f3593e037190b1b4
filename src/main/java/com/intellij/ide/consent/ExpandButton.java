package com.intellij.ide.consent;

import javax.swing.Icon;
import javax.swing.JButton;

/** A borderless button with an arrow icon that expands or collapses a part of a panel. */
public class ExpandButton extends JButton {
  public ExpandButton(String text, Icon icon, Runnable action) {
    super(text, icon);
    setBorderPainted(false);
    setContentAreaFilled(false);
    addActionListener(event -> action.run());
  }
}
