package com.intellij.ide.licensing;

/** The answer of a feedback request. */
public interface FeedbackResult {
}
