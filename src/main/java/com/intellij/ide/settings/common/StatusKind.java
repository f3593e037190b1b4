package com.intellij.ide.settings.common;

/** The kind of a settings status. */
public enum StatusKind {
}
