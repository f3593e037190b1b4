package com.intellij.ide.consent;

/** Handles the result of the consent dialog. */
public interface ActionHandler {
}
