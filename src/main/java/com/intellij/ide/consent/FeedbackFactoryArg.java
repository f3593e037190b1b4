package com.intellij.ide.consent;

/** An entry of a feedback form. */
public interface FeedbackFactoryArg {
  String toText();
}
