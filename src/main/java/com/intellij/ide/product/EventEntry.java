package com.intellij.ide.product;

/** The consent entry a session keeps for an event. */
public interface EventEntry {
}
