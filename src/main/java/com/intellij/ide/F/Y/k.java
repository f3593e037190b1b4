/*
 * An enum that declares no constants, so its values() array is empty.
 */
package com.intellij.ide.F.Y;

public enum k {
}
