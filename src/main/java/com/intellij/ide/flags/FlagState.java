/*
 * Holds one static boolean, false until update first runs, which current then returns.
 */
package com.intellij.ide.flags;

/** Static flag holder. */
public final class FlagState {
    private static boolean state;

    private FlagState() {
    }

    public static boolean current() {
        return state;
    }

    public static void update(boolean value) {
        state = value;
    }
}
