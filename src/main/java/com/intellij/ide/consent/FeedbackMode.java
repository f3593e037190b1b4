package com.intellij.ide.consent;

/** How a session reports back. */
public interface FeedbackMode {
}
