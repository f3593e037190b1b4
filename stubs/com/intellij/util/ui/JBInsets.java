// Stands in for the host platform's insets: insets that are read from a supplier each time they are used
// (fixed insets are their own supplier); this host does not scale.
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  private final Supplier<? extends Insets> supplier;

  private JBInsets(Supplier<? extends Insets> supplier, Insets initial) {
    super(initial.top, initial.left, initial.bottom, initial.right);
    this.supplier = supplier;
  }

  public JBInsets(int top, int left, int bottom, int right) {
    super(top, left, bottom, right);
    supplier = () -> this;
  }

  public static JBInsets create(Supplier<? extends Insets> supplier, Insets initial) {
    return new JBInsets(supplier, initial);
  }

  /** The current insets from the supplier. */
  public Insets get() {
    return supplier.get();
  }
}
