package com.jetbrains.internal.core.crypto.base.api;

/** Input that a codec cannot process. */
public class CodecException extends RuntimeException {
    public CodecException(String message) {
        super(message);
    }
}
