package com.intellij.ide.settings.sharing.model;

/** The settings of what a session shares. */
public interface BaseSettings {
}
