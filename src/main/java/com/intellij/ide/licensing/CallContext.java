package com.intellij.ide.licensing;

/** A handler of decoded JSON. */
public interface CallContext {
}
