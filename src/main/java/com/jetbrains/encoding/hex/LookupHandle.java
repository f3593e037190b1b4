package com.jetbrains.encoding.hex;

/** Lookup handle registered for an encodable class. */
public interface LookupHandle {
}
