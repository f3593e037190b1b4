package com.intellij.ide.settings.panels.model;

/** The model behind a card panel. */
public interface CardContextBase {
}
