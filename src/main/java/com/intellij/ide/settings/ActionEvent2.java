package com.intellij.ide.settings;

/** An entry of the settings lists. */
public interface ActionEvent2 {
}
