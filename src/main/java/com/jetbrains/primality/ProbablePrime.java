package com.jetbrains.primality;

/** A probable prime found by {@link PrimalityTest}; also holds the static control flags. */
public final class ProbablePrime {
  private static int[] flags;

  public static int[] flags() {
    return flags;
  }
}
