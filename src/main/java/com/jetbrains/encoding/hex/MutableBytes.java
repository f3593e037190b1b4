package com.jetbrains.encoding.hex;

/** Sealed bytes in their mutable form. */
public class MutableBytes extends SealedBytes {
  MutableBytes(long seed, byte[] bytes, boolean mutable) {
    super(bytes, seed, mutable);
  }
}
