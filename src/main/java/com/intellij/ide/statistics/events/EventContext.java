package com.intellij.ide.statistics.events;

/** The context a statistics event is logged in. */
public interface EventContext {
}
