package com.jetbrains.beans.holder;

/** Holds a value that a callback may replace. */
public final class ValueHolder<T> {
  private T value;

  public ValueHolder(T value, long key) {
    this.value = value;
  }
}
