/*
 * Forwards to ReflectionAccessor under short names: a packs arguments, d() gives the empty
 * argument array, d(long, long) resolves a Method and c resolves a Field.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The keyed-lookup helper under its short name; delegates to {@link ReflectionAccessor}. */
public final class d {
    private d() {
    }

    public static Object[] a(Object... values) {
        return ReflectionAccessor.args(values);
    }

    /**
     * Returns the single shared NO_ARGS array, so callers must not write into it.
     */
    public static Object[] d() {
        return ReflectionAccessor.noArgs();
    }

    /**
     * The key and salt pass through unchanged, and any lookup error propagates to the caller.
     */
    public static Method d(long key, long salt) {
        return ReflectionAccessor.method(key, salt);
    }

    public static Field c(long key, long salt) {
        return ReflectionAccessor.field(key, salt);
    }
}
