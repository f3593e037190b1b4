// Stands in for the host platform's group header of a list: a caption over a line.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class GroupHeaderSeparator extends JPanel {
  private final JLabel caption = new JLabel();
  private final JSeparator line = new JSeparator();

  public GroupHeaderSeparator(Insets labelInsets) {
    super(new BorderLayout());
    caption.setBorder(BorderFactory.createEmptyBorder(labelInsets.top, labelInsets.left, labelInsets.bottom,
                                                      labelInsets.right));
    add(line, BorderLayout.NORTH);
    add(caption, BorderLayout.CENTER);
  }

  public void setCaption(String text) {
    caption.setText(text);
  }

  public void setHideLine(boolean hideLine) {
    line.setVisible(!hideLine);
  }

  public void setCaptionCentered(boolean captionCentered) {
    caption.setHorizontalAlignment(captionCentered ? JLabel.CENTER : JLabel.LEADING);
  }
}
