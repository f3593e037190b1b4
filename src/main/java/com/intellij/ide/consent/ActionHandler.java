package com.intellij.ide.consent;

/** The handler of the result of a consent action. */
public interface ActionHandler {
}
