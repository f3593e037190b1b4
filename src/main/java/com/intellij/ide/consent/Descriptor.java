package com.intellij.ide.consent;

/** Describes what the exit dialog decided. */
public interface Descriptor {
}
