package com.jetbrains.beans.security.crypto.impl.primitives;

/** A message digest. */
public interface Cipher {
}
