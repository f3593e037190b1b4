/*
 * An empty public interface; implementing it needs no methods at all.
 */
package com.intellij.ide.about;

public interface SessionKey {
}
