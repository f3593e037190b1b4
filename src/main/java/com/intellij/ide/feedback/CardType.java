package com.intellij.ide.feedback;

/** Whether the card shows the session online or offline. */
public enum CardType {
  ONLINE,
  OFFLINE
}
