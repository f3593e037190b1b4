package com.jetbrains.encoding.hex;

/** A value that can be written as hex text. */
public interface HexFormattable {
  String toHex(long seed) throws IllegalAccessException;
}
