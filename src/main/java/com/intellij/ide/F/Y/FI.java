package com.intellij.ide.F.Y;

import com.intellij.ide.F.F.z;
import com.intellij.ide.F.o;

/** The context of a licensing flow: its store, session handler and product descriptor. */
public final class FI {
  private final z store;
  private final F_ config;
  private final o viewer;

  public FI(z store, F_ config, o viewer, long key) {
    this.store = store;
    this.config = config;
    this.viewer = viewer;
  }
}
