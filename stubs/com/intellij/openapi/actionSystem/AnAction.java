// Stands in for the host platform's action: it updates its presentation and performs on an event; a shortcut set
// registered on a component is kept with the action.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;

public abstract class AnAction {
  private ShortcutSet shortcutSet;
  private JComponent shortcutComponent;

  public void update(AnActionEvent e) {
  }

  public abstract void actionPerformed(AnActionEvent e);

  public ActionUpdateThread getActionUpdateThread() {
    return ActionUpdateThread.EDT;
  }

  public void registerCustomShortcutSet(ShortcutSet shortcutSet, JComponent component) {
    this.shortcutSet = shortcutSet;
    shortcutComponent = component;
  }
}
