package com.jetbrains.beans.security.crypto.impl.primitives.digests;

import com.jetbrains.beans.security.crypto.impl.primitives.Cipher;

/** One of the digests the registry names. */
public final class TertiaryDigest implements Cipher {
}
