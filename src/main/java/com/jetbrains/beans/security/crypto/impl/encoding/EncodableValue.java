package com.jetbrains.beans.security.crypto.impl.encoding;

/** A value that has an encoded form. */
public interface EncodableValue {
}
