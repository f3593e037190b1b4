/*
 * Shows the message next to the icon, with a right-aligned row of buttons, one per option. Each
 * button closes the dialog with its own index as the exit code. The button at defaultOption
 * becomes the root pane's default button, so Enter triggers it.
 */
package com.intellij.ide.consent;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A message with one button per option; the exit code is the index of the chosen option. */
final class MessageDialog extends DialogWrapper {
  private final String message;
  private final String[] options;
  private final int defaultOption;
  private final Icon icon;

  MessageDialog(Frame parent, long key, String message, String title, byte keyByte, String[] options,
                int defaultOption, Icon icon) {
    super(true);
    this.message = message;
    this.options = options;
    this.defaultOption = defaultOption;
    this.icon = icon;
    setTitle(title);
    // Comes after the fields are set, because init builds the panels, and those panels read
    // message, icon and options.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message, icon, JLabel.LEADING);
  }

  @Override
  protected JComponent createSouthPanel() {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    for (int i = 0; i < options.length; i++) {
      // A fresh effectively final copy, so each lambda keeps its own index; i itself changes and
      // cannot be captured.
      int exitCode = i;
      JButton button = new JButton(options[i]);
      button.addActionListener(e -> close(exitCode));
      panel.add(button);
      // A defaultOption outside 0 to options.length - 1 sets no default. Example: options {"Yes",
      // "No"} with defaultOption 1 makes No the default, and No closes with exit code 1.
      if (i == defaultOption) {
        getRootPane().setDefaultButton(button);
      }
    }
    return panel;
  }
}
