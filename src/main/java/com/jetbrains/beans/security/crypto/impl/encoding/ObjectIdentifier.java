package com.jetbrains.beans.security.crypto.impl.encoding;

/** An object identifier. */
public final class ObjectIdentifier implements EncodableValue {
}
