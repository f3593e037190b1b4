package com.jetbrains.beans;

import com.intellij.ide.flags.FlagEntry;

/** A failed check, thrown with its message; the class also holds the static flag array. */
public class FeatureFlags extends Exception {
  private static Object flags;

  public FeatureFlags(String message) {
    super(message);
  }

  /** The flag array, typed by the caller. */
  @SuppressWarnings("unchecked")
  public static <T> T flags() {
    return (T) flags;
  }

  public static FlagEntry[] active() {
    return flags();
  }
}
