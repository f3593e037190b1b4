package com.intellij.ide.consent;

/** The outcome of the consent dialog for an event. */
public interface ConsentResult {
}
