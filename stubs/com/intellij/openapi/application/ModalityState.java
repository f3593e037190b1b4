// Stands in for the host platform's modality state: how many modal dialogs are showing.
package com.intellij.openapi.application;

import java.awt.Dialog;
import java.awt.Window;

public final class ModalityState {
  private static final ModalityState NON_MODAL = new ModalityState(0);
  private static final ModalityState ANY = new ModalityState(Integer.MAX_VALUE);
  private final int depth;

  private ModalityState(int depth) {
    this.depth = depth;
  }

  public static ModalityState nonModal() {
    return NON_MODAL;
  }

  /** The state that every current state accepts. */
  public static ModalityState any() {
    return ANY;
  }

  public static ModalityState current() {
    int depth = 0;
    for (Window window : Window.getWindows()) {
      if (window instanceof Dialog dialog && dialog.isModal() && dialog.isVisible()) depth++;
    }
    return depth == 0 ? NON_MODAL : new ModalityState(depth);
  }

  /** Whether work requested for the given state may run while this state is current. */
  public boolean accepts(ModalityState requested) {
    return requested.depth >= depth;
  }
}
