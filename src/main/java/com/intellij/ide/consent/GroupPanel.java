package com.intellij.ide.consent;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** A list cell of the plug-in renderer that carries a group header. */
final class GroupPanel extends JPanel {
  private final PluginListCellRenderer renderer;

  GroupPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
