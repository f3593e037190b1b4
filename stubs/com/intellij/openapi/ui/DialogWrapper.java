// Stands in for the host platform's dialog wrapper: a Swing dialog; the wrapper in focus is found from its window.
package com.intellij.openapi.ui;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import javax.swing.JDialog;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final JDialog window = new JDialog();

  protected DialogWrapper() {
    window.getRootPane().putClientProperty(DialogWrapper.class, this);
  }

  public static DialogWrapper findInstanceFromFocus() {
    Window focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
    return focused instanceof JDialog dialog ? (DialogWrapper) dialog.getRootPane().getClientProperty(DialogWrapper.class)
                                             : null;
  }

  public void close(int exitCode, boolean isOk) {
    window.dispose();
  }
}
