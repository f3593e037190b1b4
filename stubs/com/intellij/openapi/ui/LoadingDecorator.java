// Stands in for the host platform's loading decorator: it shows either the content or its loading text.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import java.awt.CardLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class LoadingDecorator {
  private final CardLayout layout = new CardLayout();
  private final JPanel component = new JPanel(layout);
  private final JLabel loadingLabel = new JLabel("", SwingConstants.CENTER);

  /**
   * Unlike the platform decorator, this stub ignores the start delay, so loading shows at once.
   */
  public LoadingDecorator(JComponent content, Disposable parent, int startDelayMs) {
    component.add(content, "content");
    component.add(loadingLabel, "loading");
  }

  public JComponent getComponent() {
    return component;
  }

  public void setLoadingText(String text) {
    loadingLabel.setText(text);
  }

  public void startLoading(boolean takeSnapshot) {
    layout.show(component, "loading");
  }

  public void stopLoading() {
    layout.show(component, "content");
  }
}
