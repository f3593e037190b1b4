package com.intellij.ide.licensing;

/** A pending feedback request. */
public interface FeedbackTask {
}
