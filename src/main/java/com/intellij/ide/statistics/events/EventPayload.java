package com.intellij.ide.statistics.events;

/** The payload of a statistics event. */
public interface EventPayload {
}
