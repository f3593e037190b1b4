package com.jetbrains.encoding.hex;

/** Lookup handle for an encodable class and its tag number. */
final class FieldLookup implements LookupHandle {
  private final Class<?> type;
  private final int tag;

  FieldLookup(long key, Class<?> type, int tag) {
    this.type = type;
    this.tag = tag;
  }
}
