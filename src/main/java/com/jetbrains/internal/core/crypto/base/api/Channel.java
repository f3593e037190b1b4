package com.jetbrains.internal.core.crypto.base.api;

/** Parameters a codec is bound to. */
public interface Channel {
}
