package com.intellij.ide.settings.panels;

/** A page that shows its model's values again; the pages implement the step under one of its two names. */
interface Resettable {
  default void reset(long key) {
    refresh(key);
  }

  default void refresh(long key) {
    reset(key);
  }
}
