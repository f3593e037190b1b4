package com.intellij.ide.consent;

/** The part that runs a banner action. */
public interface ActionInvoker {
}
