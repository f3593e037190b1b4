// Stands in for the host platform's message boxes: plain option panes.
package com.intellij.openapi.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public final class Messages {
  private Messages() {
  }

  public static Icon getErrorIcon() {
    return UIManager.getIcon("OptionPane.errorIcon");
  }

  public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE, icon);
  }

  /** Returns the index of the chosen option, or -1 when the dialog is closed without a choice. */
  public static int showDialog(Component parent, String message, String title, String[] options, int defaultOptionIndex,
                               Icon icon) {
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
                                        icon, options, options.length == 0 ? null : options[defaultOptionIndex]);
  }
}
