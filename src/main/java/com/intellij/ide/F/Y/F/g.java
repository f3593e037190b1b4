package com.intellij.ide.F.Y.F;

import com.intellij.ide.F.Y.k;

/** Base of a licensing notification of a kind. */
abstract class g {
  private final k kind;

  g(k kind, long key) {
    this.kind = kind;
  }
}
