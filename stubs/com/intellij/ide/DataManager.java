// Stands in for the host platform's data manager: a component's data are the client properties of its root pane.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import java.awt.Component;
import javax.swing.RootPaneContainer;

public final class DataManager {
  private static final DataManager instance = new DataManager();

  public static DataManager getInstance() {
    return instance;
  }

  public DataContext getDataContext(Component component) {
    return dataId -> component instanceof RootPaneContainer container
                     ? container.getRootPane().getClientProperty(dataId) : null;
  }
}
