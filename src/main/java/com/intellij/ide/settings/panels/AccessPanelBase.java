/*
 * Adds a bold title label at the top of a settings page, after the base class has set the page's
 * layout and centred its content panel.
 */
package com.intellij.ide.settings.panels;

import com.intellij.ide.about.EventBus;
import com.intellij.util.ui.JBFont;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/** A settings page under a bold title. */
abstract class AccessPanelBase<T extends EventBus> extends SettingsPanelBase<T> {
  private final String title;

  AccessPanelBase(long key, byte keyLow, T context, String title) {
    super(key, keyLow, context);
    this.title = title;
  }

  @Override
  void onUpdate(long key, byte keyLow) {
    // This call must come first because it installs the BorderLayout; a label added before it
    // would not be placed under NORTH.
    super.onUpdate(key, keyLow);
    JLabel label = new JLabel(title);
    label.setFont(JBFont.regular().asBold());
    add(label, BorderLayout.NORTH);
  }
}
