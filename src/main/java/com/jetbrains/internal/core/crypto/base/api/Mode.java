package com.jetbrains.internal.core.crypto.base.api;

/** The purpose a codec is bound for. */
public enum Mode {
}
