/*
 * Pairs an ObjectIdentifier that names an algorithm with an EncodableValue holding its parameters.
 * Because it is itself an EncodableValue, it can nest inside other structures, as it does in
 * DigestInfo.
 */
package com.jetbrains.beans.security.crypto.impl.encoding.structures;

import com.jetbrains.beans.security.crypto.impl.encoding.EncodableValue;
import com.jetbrains.beans.security.crypto.impl.encoding.ObjectIdentifier;

/** An algorithm identifier and its parameters. */
public final class AlgorithmId implements EncodableValue {
  private final ObjectIdentifier algorithm;
  private final EncodableValue parameters;

  public AlgorithmId(long key, ObjectIdentifier algorithm, byte salt, EncodableValue parameters) {
    this.algorithm = algorithm;
    this.parameters = parameters;
  }
}
