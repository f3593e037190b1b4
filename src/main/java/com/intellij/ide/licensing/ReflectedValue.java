package com.intellij.ide.licensing;

/** A value read from a detailed report, searched through keyed lookups. */
public interface ReflectedValue {
}
