/*
 * Lays out a settings page the first time CardPanelBase shows it. onShown forwards to onUpdate,
 * which switches the page to BorderLayout and centres the panel that createContentPanel returns;
 * subclasses call super first and then add around it.
 */
package com.intellij.ide.settings.panels;

import com.intellij.ide.about.EventBus;
import com.intellij.ide.settings.ui.PanelType;
import com.intellij.ide.settings.wizard.PanelKind;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** The base of the settings pages: when first shown, a page holds the content panel it creates. */
abstract class SettingsPanelBase<T extends EventBus> extends CardPanelBase<T> {
  @SuppressWarnings("unchecked")
  SettingsPanelBase(PanelKind kind, long key, EventBus context) {
    super(key, (T) context);
  }

  SettingsPanelBase(PanelType type, long key, T context) {
    super(key, context);
  }

  SettingsPanelBase(long key, byte keyLow, T context) {
    // Packs the key and its low byte into one long, which addNotify splits again. For example, key
    // 5 and keyLow -3 give 0x5FD, which unpacks to 5 and -3. The & 0xffL keeps the byte's sign
    // bits out of the key, and the top 8 bits of key are lost.
    super(key << 8 | keyLow & 0xffL, context);
  }

  @Override
  void onShown(long key, byte keyLow) {
    onUpdate(key, keyLow);
  }

  void onUpdate(long key, byte keyLow) {
    setLayout(new BorderLayout());
    // Repacks the key with the same scheme as the constructor.
    add(createContentPanel(key << 8 | keyLow & 0xffL), BorderLayout.CENTER);
  }

  JPanel createContentPanel(long key) {
    return new JPanel();
  }
}
