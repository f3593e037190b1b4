/*
 * Holds one static boolean, which writeState sets; isMarked and readState both return it, so the
 * two getters always agree.
 */
package com.intellij.ide.checks;

/** Static flag holder. */
public final class AccountStore {
    private static boolean state;

    private AccountStore() {
    }

    public static boolean isMarked() {
        return state;
    }

    public static boolean readState() {
        return state;
    }

    public static void writeState(boolean value) {
        state = value;
    }
}
