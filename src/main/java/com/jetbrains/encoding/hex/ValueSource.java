package com.jetbrains.encoding.hex;

/** A source of an encoded value. */
public interface ValueSource {
}
