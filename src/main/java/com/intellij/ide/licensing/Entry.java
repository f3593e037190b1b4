package com.intellij.ide.licensing;

/** Looks up a named entry of a detailed report. */
public final class Entry {
  private final String name;

  public Entry(long key, String name) {
    this.name = name;
  }
}
