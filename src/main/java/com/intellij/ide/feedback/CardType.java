package com.intellij.ide.feedback;

/** Which card a session panel shows. */
public enum CardType {
  ONLINE,
  OFFLINE
}
