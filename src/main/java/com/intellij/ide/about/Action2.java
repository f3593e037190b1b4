/*
 * A public interface with no members, so implementing it adds no methods.
 */
package com.intellij.ide.about;

public interface Action2 {
}
