// Stands in for the host platform's settings page and the extra roles a page can take.
package com.intellij.openapi.options;

import javax.swing.JComponent;
import java.awt.Component;

public interface Configurable {
  String getDisplayName();

  JComponent createComponent();

  boolean isModified();

  void apply();

  void reset();

  void disposeUIResources();

  /** A page that puts a component above the settings, with the help of the settings dialog. */
  interface TopComponentProvider {
    boolean isAvailable();

    Component getCenterComponent(TopComponentController controller);
  }

  /** What the settings dialog lets a page do in the area above it. */
  interface TopComponentController {
    void setLeftComponent(Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }

  /** A page that is project-level or application-level, as it tells. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A page that scrolls its content itself. */
  interface NoScroll {}

  /** A page that sets its own margins. */
  interface NoMargin {}

  /** A page that tells whether it stands for a class of page. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }
}
