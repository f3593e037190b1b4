// Stands in for the host platform's settings dialog content: selecting a page shows that page's component.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class SettingsEditor extends JPanel {
  public SettingsEditor() {
    super(new BorderLayout());
  }

  public void select(Configurable configurable) {
    removeAll();
    JComponent component = configurable.createComponent();
    if (component != null) add(component, BorderLayout.CENTER);
    revalidate();
  }
}
