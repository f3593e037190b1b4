package com.intellij.ide.settings.wizard;

/** The kind of a settings panel. */
public enum PanelKind {
}
