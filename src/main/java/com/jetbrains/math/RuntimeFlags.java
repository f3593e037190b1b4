/*
 * Holds one static flag, false by default; isCleared reports its negation through isSet.
 */
package com.jetbrains.math;

/** Static flag holder. */
public final class RuntimeFlags {
    private static boolean set;

    private RuntimeFlags() {
    }

    public static boolean isSet() {
        return set;
    }

    public static boolean isCleared() {
        return !isSet();
    }
}
