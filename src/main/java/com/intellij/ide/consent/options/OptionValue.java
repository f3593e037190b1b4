package com.intellij.ide.consent.options;

/** The value of a consent option. */
public interface OptionValue {
}
