package com.intellij.ide.settings.panels;

import com.intellij.ide.consent.SessionHandler;
import com.intellij.ide.settings.ActionEvent2;

import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/** The list of a session's entries; with expandable items on, an entry's full text shows as its tooltip. */
class SelectionList extends JList<ActionEvent2> {
  private final SessionHandler session;
  private boolean expandableItems;

  SelectionList(DefaultListModel<ActionEvent2> model, long key, SessionHandler session, byte keyLow) {
    super(model);
    this.session = session;
  }

  void setExpandableItemsEnabled(boolean enabled) {
    expandableItems = enabled;
    setToolTipText(enabled ? "" : null);
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    int index = locationToIndex(event.getPoint());
    if (!expandableItems || index < 0) return null;
    return String.valueOf(getModel().getElementAt(index));
  }
}
