package com.intellij.ide.licensing.license;

/** The build a licence source describes: its product parts, dates and vendor, reached through keyed lookups. */
public interface FeedbackItem {
}
