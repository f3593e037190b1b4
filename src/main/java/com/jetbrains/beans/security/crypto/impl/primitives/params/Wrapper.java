package com.jetbrains.beans.security.crypto.impl.primitives.params;

/** Key parameters of a signature check. */
public class Wrapper {
}
