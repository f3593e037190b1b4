package com.jetbrains.beans;

/** A pool of up to {@code capacity} objects made by its provider. */
final class SafeHolder<T> {
  private final int capacity;
  private final Provider provider;

  SafeHolder(int capacity, Provider provider, long key, byte salt) {
    this.capacity = capacity;
    this.provider = provider;
  }
}
