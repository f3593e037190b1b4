package com.jetbrains.reflectiveCodec;

/** The codec engine handed to padding ciphers; also holds the static control flags. */
public class Flags {
    private static int[] flags;

    public static int[] get() {
        return flags;
    }

    public static void set(int[] value) {
        flags = value;
    }
}
