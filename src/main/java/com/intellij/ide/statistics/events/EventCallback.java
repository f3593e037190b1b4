package com.intellij.ide.statistics.events;

/** The callback a statistics event reports to. */
public interface EventCallback {
}
