package com.jetbrains.encoding.hex;

/** An encodable binary value: compared by content and copied into a read-only or a mutable form. */
public abstract class BinaryValue {
  abstract boolean sameBytes(long seed, BinaryValue other);

  abstract BinaryValue asReadOnly(long seed);

  abstract BinaryValue asMutable(long seed);
}
