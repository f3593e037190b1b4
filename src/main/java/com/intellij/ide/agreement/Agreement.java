package com.intellij.ide.agreement;

/** A user agreement, known by its id; {@link #current()} is the one in force, if any. */
public final class Agreement {
  private static volatile Agreement current;
  private final String id;

  public Agreement(String id) {
    this.id = id;
  }

  public static Agreement current() {
    return current;
  }

  public String getId() {
    return id;
  }
}
