package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The keyed-lookup helper: packs call arguments and resolves methods and fields by a numeric key and a salt.
 * This copy holds no key table, so every lookup fails with an error that names its key.
 */
public final class ReflectionAccessor {
    private static final Object[] NO_ARGS = new Object[0];

    private ReflectionAccessor() {
    }

    /** Packs the values; a lone {@code null}, which Java hands over as a null array, is one null argument. */
    public static Object[] args(Object... values) {
        return values == null ? new Object[] {null} : values;
    }

    public static Object[] arguments(Object... values) {
        return args(values);
    }

    public static Object[] pack(Object... values) {
        return args(values);
    }

    public static Object[] packArgs(Object... values) {
        return args(values);
    }

    public static Object[] packArguments(Object... values) {
        return args(values);
    }

    public static Object[] toArguments(Object... values) {
        return args(values);
    }

    public static Object[] noArgs() {
        return NO_ARGS;
    }

    public static Object[] emptyArgs() {
        return noArgs();
    }

    public static Object[] noArguments() {
        return noArgs();
    }

    public static Object[] emptyArguments() {
        return noArgs();
    }

    public static Method method(long key, long salt) {
        throw new NoSuchMethodError("no method for key " + key + " (salt " + salt + ")");
    }

    public static Method findMethod(long key, long salt) {
        return method(key, salt);
    }

    public static Method lookupMethod(long key, long salt) {
        return method(key, salt);
    }

    public static Method resolveMethod(long key, long salt) {
        return method(key, salt);
    }

    public static Field field(long key, long salt) {
        throw new NoSuchFieldError("no field for key " + key + " (salt " + salt + ")");
    }

    public static Field findField(long key, long salt) {
        return field(key, salt);
    }

    public static Field lookupField(long key, long salt) {
        return field(key, salt);
    }

    public static Field resolveField(long key, long salt) {
        return field(key, salt);
    }
}
