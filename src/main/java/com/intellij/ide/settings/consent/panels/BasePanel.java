package com.intellij.ide.settings.consent.panels;

import com.intellij.ide.about.EventBus;
import com.intellij.ui.components.JBPanel;

/** The base of the consent panels over a model: a panel builds its components once, when it is first shown. */
abstract class BasePanel<T extends EventBus> extends JBPanel<BasePanel<T>> {
  protected final T bus;
  private final long key;
  private boolean initialized;

  @SuppressWarnings("unchecked")
  BasePanel(EventBus bus, long key) {
    this.bus = (T) bus;
    this.key = key;
  }

  @Override
  public void addNotify() {
    super.addNotify();
    if (!initialized) {
      initialized = true;
      initComponents(key >>> 8, (byte) key);
    }
  }

  abstract void initComponents(long key, byte keyLow);
}
