/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package com.intellij.ide.remote.consent;

public interface SessionHandler {
}
