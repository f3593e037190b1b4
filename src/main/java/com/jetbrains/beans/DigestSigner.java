package com.jetbrains.beans;

import com.jetbrains.beans.security.crypto.impl.encoding.ObjectIdentifier;
import com.jetbrains.beans.security.crypto.impl.primitives.Cipher;

/** A digest and the identifier of its algorithm, used to check signatures. */
public final class DigestSigner<D extends Cipher> {
  private final D digest;
  private final ObjectIdentifier algorithm;

  public DigestSigner(D digest, ObjectIdentifier algorithm) {
    this.digest = digest;
    this.algorithm = algorithm;
  }
}
