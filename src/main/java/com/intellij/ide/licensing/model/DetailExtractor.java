package com.intellij.ide.licensing.model;

/** Extracts the detail text of a report value. */
public final class DetailExtractor {
}
