package com.intellij.ide.licensing;

/** An entry a subscription reports. */
public interface CacheEntry {
}
