// Stands in for the host platform's usage-statistics event field.
package com.intellij.internal.statistic.eventLog.events;

public abstract class EventField<T> {
}
