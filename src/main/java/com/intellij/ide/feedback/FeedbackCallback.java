package com.intellij.ide.feedback;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** Completes the feedback request with the answer its dialog reports. */
final class FeedbackCallback implements Consumer<Object> {
  private final CompletableFuture<Object> result;

  FeedbackCallback(CompletableFuture<Object> result, long key) {
    this.result = result;
  }

  @Override
  public void accept(Object answer) {
    result.complete(answer);
  }
}
