package com.intellij.ide.F.Y.F;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** An action offered in a licensing notification: its text, group and what it runs. */
final class F2 extends K {
  private final Supplier<CompletionStage<Void>> action;
  private final String message;
  private final String group;

  F2(Supplier<CompletionStage<Void>> action, String message, String group) {
    this.action = action;
    this.message = message;
    this.group = group;
  }
}
