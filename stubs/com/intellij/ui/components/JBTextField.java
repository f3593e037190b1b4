// Stands in for the host platform's text field: a Swing text field that shows a grey text while it is empty.
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;
import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final StatusText emptyText = new StatusText() {
    @Override
    public StatusText setText(String text) {
      super.setText(text);
      repaint();
      return this;
    }
  };

  public JBTextField() {
  }

  public JBTextField(int columns) {
    super(columns);
  }

  public StatusText getEmptyText() {
    return emptyText;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (!getText().isEmpty() || emptyText.getText().isEmpty()) return;
    g.setColor(Color.GRAY);
    g.drawString(emptyText.getText(), getInsets().left, getInsets().top + getFontMetrics(getFont()).getAscent());
  }
}
