// Stands in for the host platform's message dialog builder: a message with the given buttons, as an option pane.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class MessageDialogBuilder {
  private MessageDialogBuilder() {
  }

  public static final class Message {
    private final String title;
    private final String message;
    private String[] buttons = new String[0];

    public Message(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public Message buttons(String... buttons) {
      this.buttons = buttons;
      return this;
    }

    /** Returns the text of the chosen button, or null when the dialog is closed without a choice. */
    public String show(Project project, Component parent) {
      int choice = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
                                                JOptionPane.PLAIN_MESSAGE, null, buttons, null);
      return choice < 0 ? null : buttons[choice];
    }
  }
}
