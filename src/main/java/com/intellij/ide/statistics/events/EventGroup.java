package com.intellij.ide.statistics.events;

/** The group of a statistics event. */
public interface EventGroup {
}
