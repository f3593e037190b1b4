package com.intellij.ide.consent;

/** A connection of the consent flow. */
public interface Connection {
}
