package com.intellij.ide.licensing;

/** A condition on the product name. */
public final class MessageText {
  private final String name;

  public MessageText(String name) {
    this.name = name;
  }
}
