package com.intellij.ide.settings.wizard.model;

/** The scope of a consent. */
public interface ConsentScope {
}
