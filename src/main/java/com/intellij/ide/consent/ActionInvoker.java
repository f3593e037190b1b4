package com.intellij.ide.consent;

/** Runs the actions of the consent dialog. */
public interface ActionInvoker {
}
