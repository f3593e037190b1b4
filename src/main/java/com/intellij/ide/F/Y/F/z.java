package com.intellij.ide.F.Y.F;

import java.util.function.Consumer;

/** An item of a licensing notification: its label and what choosing it does. */
final class z {
  private final String label;
  private final Consumer<Object> onSelect;

  z(String label, Consumer<Object> onSelect) {
    this.label = label;
    this.onSelect = onSelect;
  }
}
