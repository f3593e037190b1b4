package com.jetbrains.codeWithMe.crypto;

import com.jetbrains.reflectiveCodec.Flags;

/** A padding scheme around a codec engine. */
public final class PaddingCipher {
  private final Flags engine;

  public PaddingCipher(Flags engine, long key) {
    this.engine = engine;
  }
}
