package com.intellij.ide.flow;

/** Element type of the flag array that {@code FeatureFlags.flags()} hands out. */
public final class FlowFlag {
}
