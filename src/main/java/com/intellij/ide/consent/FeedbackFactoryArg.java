package com.intellij.ide.consent;

/** The model the error-report dialogs work on. */
public interface FeedbackFactoryArg {
  String toText();
}
