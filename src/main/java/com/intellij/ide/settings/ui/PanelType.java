package com.intellij.ide.settings.ui;

/** The kind of a settings panel. */
public enum PanelType {
}
