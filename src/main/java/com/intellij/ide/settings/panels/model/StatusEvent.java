package com.intellij.ide.settings.panels.model;

/** A status change of the settings. */
public interface StatusEvent {
}
