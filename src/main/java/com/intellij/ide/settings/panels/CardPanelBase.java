package com.intellij.ide.settings.panels;

import com.intellij.ide.about.CardEvent;
import com.intellij.ide.about.EventBus;
import com.intellij.ide.about.Key;
import com.intellij.ide.feedback.CardType;
import com.intellij.ui.components.JBPanel;

/**
 * The base of the panels over a model: the panel builds its card once, when it is first shown. The subclasses
 * override that step under one of its names. The class also holds the static marker.
 */
abstract class CardPanelBase<T extends EventBus> extends JBPanel<CardPanelBase<T>> {
  /** The key of the card state in the models. */
  static final Key<CardEvent<CardType>> EVENT_TOPIC = new Key<>();
  private static String marker;

  protected final T context;
  private final long key;
  private boolean shown;

  CardPanelBase(long key, T context) {
    this.key = key;
    this.context = context;
  }

  static String checkMarker() {
    return marker;
  }

  @Override
  public void addNotify() {
    super.addNotify();
    if (!shown) {
      shown = true;
      showCard(key >>> 8, (byte) key);
    }
  }

  void showCard(long key, byte keyLow) {
    onShown(key, keyLow);
  }

  void onShown(long key, byte keyLow) {
  }
}
