package com.intellij.ide.statistics.events;

/** The kind of a statistics event. */
public interface EventKind {
}
