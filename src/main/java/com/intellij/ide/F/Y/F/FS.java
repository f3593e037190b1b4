/*
 * Three actions each return a stage that completes with no value; u takes a long seed.
 */
package com.intellij.ide.F.Y.F;

import java.util.concurrent.CompletionStage;

/** A licensing flow's actions. */
interface FS {
  CompletionStage<Void> L();

  CompletionStage<Void> f();

  CompletionStage<Void> Q();

  void u(long seed);
}
