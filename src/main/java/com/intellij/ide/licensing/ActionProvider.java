package com.intellij.ide.licensing;

/** Makes the action a notification offers. */
public interface ActionProvider {
}
