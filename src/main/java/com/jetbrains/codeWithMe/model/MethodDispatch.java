package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Method;

/** The keyed-lookup helper as the dialogs call it; delegates to {@link ReflectionAccessor}. */
public final class MethodDispatch {
    private MethodDispatch() {
    }

    public static Object[] args(Object... values) {
        return ReflectionAccessor.args(values);
    }

    public static Method lookup(long key, long salt) {
        return ReflectionAccessor.method(key, salt);
    }
}
