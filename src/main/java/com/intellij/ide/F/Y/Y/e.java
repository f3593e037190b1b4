/*
 * Fills an int table, indexed by ordinals of enum k, once at class load; the enum values and
 * fields come from lookups on d keyed by two longs.
 */
package com.intellij.ide.F.Y.Y;

import com.intellij.ide.F.Y.k;
import com.jetbrains.codeWithMe.model.d;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class e {
    static final int[] F;

    /**
     * The unchecked cast lets any Throwable, checked ones included, escape without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    // Builds the ordinal switch map for k, resolving the enum values and the map field reflectively.
    static {
        try {
            long key = 47195657505985L;
            Object[] args = d.d();
            Method valuesMethod = d.d(-8519969385416687528L, key);
            k[] values;
            try {
                values = (k[]) valuesMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the values method's own exception propagates.
                throw e.getTargetException();
            }
            // Slots start at 0; only two ordinals get set, to 1 and 2.
            F = new int[values.length];
            try {
                ((int[]) d.c(-8584558703993676715L, key).get(null))[((k) d.c(-8161055305777758633L, key).get(null)).ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            // Separate NoSuchFieldError guards mean a missing constant leaves its slot at 0
            // without skipping the next.
            try {
                ((int[]) d.c(-8584558703993676715L, key).get(null))[((k) d.c(-8194621702881051644L, key).get(null)).ordinal()] = 2;
            } catch (NoSuchFieldError e2) {
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
