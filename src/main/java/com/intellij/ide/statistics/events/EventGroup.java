/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package com.intellij.ide.statistics.events;

public interface EventGroup {
}
