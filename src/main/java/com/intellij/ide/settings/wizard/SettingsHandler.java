package com.intellij.ide.settings.wizard;

/** The handler of the settings wizard. */
public interface SettingsHandler {
}
