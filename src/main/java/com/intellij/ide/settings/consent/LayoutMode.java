package com.intellij.ide.settings.consent;

/** The width mode of the consent panels. */
public enum LayoutMode {
}
