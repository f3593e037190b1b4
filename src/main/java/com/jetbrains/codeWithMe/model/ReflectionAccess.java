package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The keyed-lookup helper as the connection code calls it; delegates to {@link ReflectionAccessor}. */
public final class ReflectionAccess {
    private ReflectionAccess() {
    }

    public static Object[] args(Object... values) {
        return ReflectionAccessor.args(values);
    }

    public static Object[] noArgs() {
        return ReflectionAccessor.noArgs();
    }

    public static Method method(long key, long salt) {
        return ReflectionAccessor.method(key, salt);
    }

    public static Field field(long key, long salt) {
        return ReflectionAccessor.field(key, salt);
    }
}
