package com.jetbrains.beans;

/** A message to show the user: a title and its content. */
public final class FeedbackMessage<T> {
  private final String title;
  private final T content;

  public FeedbackMessage(String title, T content) {
    this.title = title;
    this.content = content;
  }
}
