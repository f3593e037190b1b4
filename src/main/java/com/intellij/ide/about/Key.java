package com.intellij.ide.about;

/** The key of a value in an {@link EventBus}; the class also holds the static marker. */
public class Key<T> {
  private static String marker;

  public static String marker() {
    return marker;
  }
}
