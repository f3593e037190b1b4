package com.intellij.ide.settings.consent.model;

/** An action of a banner. */
public interface ActionItem {
}
