package com.intellij.ide.flags;

/** Element type of the flag array that {@code FeatureFlags.active()} hands out. */
public final class FlagEntry {
}
