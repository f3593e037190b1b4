package com.intellij.ide.about;

/** The value stored under a key; a box tells a stored {@code null} from a missing value. */
public final class Box2<T> {
  private final T value;

  public Box2(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }
}
