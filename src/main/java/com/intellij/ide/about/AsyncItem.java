package com.intellij.ide.about;

import java.util.concurrent.CompletionStage;

/** A {@link Contact} whose action runs in the background. */
public interface AsyncItem extends Contact {
  CompletionStage<?> start();
}
