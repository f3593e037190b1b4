/*
 * Once the base class has built the page, this sets an empty border with a bottom inset that each
 * subclass chooses. When the subclass asks for one, it also adds a close button in a
 * trailing-aligned bar at the top.
 */
package com.intellij.ide.settings.panels;

import com.intellij.ide.about.EventBus;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/** A settings page with its bottom inset and, if it asks for one, a button that closes it. */
abstract class BasePanel<T extends EventBus> extends SettingsPanelBase<T> {
  BasePanel(long key, byte keyLow, T context) {
    super(key, keyLow, context);
  }

  protected abstract boolean isCloseButtonShown();

  /**
   * The key received here is the unpacked key that CardPanelBase.addNotify passes down, not the
   * packed long held by the panel.
   */
  abstract int getBottomInset(long key);

  @Override
  void onUpdate(long key, byte keyLow) {
    super.onUpdate(key, keyLow);
    // Only the bottom edge gets space, and JBUI scales it.
    setBorder(JBUI.Borders.empty(0, 0, getBottomInset(key), 0));
    if (isCloseButtonShown()) {
      JButton close = new JButton("\u00d7");
      // The button only hides the page, which stays in its parent and can be shown again.
      close.addActionListener(event -> setVisible(false));
      JPanel bar = new JPanel(new FlowLayout(FlowLayout.TRAILING));
      bar.add(close);
      add(bar, BorderLayout.NORTH);
    }
  }
}
