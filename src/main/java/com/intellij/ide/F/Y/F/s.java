package com.intellij.ide.F.Y.F;

import com.intellij.ide.F.F.z;
import com.intellij.ide.F.Y.F_;
import com.intellij.ide.F.Y.k;
import com.intellij.ide.F.o;

/** Base of a licensing flow: the account, product descriptor, session handler, store and kind it runs with. */
abstract class s {
  private final com.intellij.ide.F.S account;
  private final o viewer;
  private final F_ config;
  private final z store;
  private final k kind;

  s(long key, com.intellij.ide.F.S account, o viewer, F_ config, byte tag, z store, k kind) {
    this.account = account;
    this.viewer = viewer;
    this.config = config;
    this.store = store;
    this.kind = kind;
  }
}
