package com.intellij.ide.licensing.model;

/** Extracts the main text of a report value. */
public final class TextExtractor {
}
