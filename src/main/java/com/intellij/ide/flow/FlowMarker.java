package com.intellij.ide.flow;

/** Element type of the marker array that {@code FeatureFlags.flags()} hands out. */
public final class FlowMarker {
}
