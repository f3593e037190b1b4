package com.intellij.ide.licensing.account;

/** The key of one claim of a token, typed by its value. */
public final class Slot<T> {
}
