package com.jetbrains.encoding.hex;

/** Sealed bytes in their read-only form. */
public class ReadOnlyBytes extends SealedBytes {
  ReadOnlyBytes(long seed, byte[] bytes, boolean mutable) {
    super(bytes, seed, mutable);
  }
}
