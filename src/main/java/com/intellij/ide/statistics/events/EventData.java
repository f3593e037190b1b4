package com.intellij.ide.statistics.events;

/** The data of a statistics event; its fields are added through keyed lookups. */
public final class EventData {
}
