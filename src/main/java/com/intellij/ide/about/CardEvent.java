package com.intellij.ide.about;

/** A state change of a card: whether its session is connected, and the card it comes from. */
public final class CardEvent<T> {
  private final boolean connected;
  private final T source;

  public CardEvent(boolean connected, T source) {
    this.connected = connected;
    this.source = source;
  }

  public boolean isConnected(long key, byte keyLow) {
    return connected;
  }

  public T getEventSource(long key) {
    return source;
  }
}
