package com.jetbrains.beans.security.crypto.impl.encoding.structures;

import com.jetbrains.beans.security.crypto.impl.encoding.EncodableValue;

/** A digest value with the identifier of the algorithm that made it. */
public final class DigestInfo implements EncodableValue {
  private final AlgorithmId algorithm;
  private final byte[] digest;

  public DigestInfo(AlgorithmId algorithm, byte[] digest, long key, byte salt) {
    this.algorithm = algorithm;
    this.digest = digest;
  }
}
