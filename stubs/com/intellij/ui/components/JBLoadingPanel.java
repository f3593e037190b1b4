// Stands in for the host platform's loading panel: what is added goes to its content panel, which is hidden while
// the panel is loading.
package com.intellij.ui.components;

import com.intellij.openapi.Disposable;

import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

public class JBLoadingPanel extends JPanel {
  private final JPanel myContentPanel;

  public JBLoadingPanel(LayoutManager manager, Disposable parent) {
    super(new BorderLayout());
    myContentPanel = new JPanel(manager);
    super.add(myContentPanel, BorderLayout.CENTER);
  }

  public JPanel getContentPanel() {
    return myContentPanel;
  }

  public void startLoading() {
    myContentPanel.setVisible(false);
  }

  public void stopLoading() {
    myContentPanel.setVisible(true);
  }

  @Override
  public void add(Component component, Object constraints) {
    myContentPanel.add(component, constraints);
  }
}
