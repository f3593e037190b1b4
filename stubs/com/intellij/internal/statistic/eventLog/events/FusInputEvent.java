// Stands in for the host platform's usage-statistics input event.
package com.intellij.internal.statistic.eventLog.events;

public final class FusInputEvent {
}
