package com.intellij.ide.licensing;

/** The outcome of the error-report submit dialog. */
public interface SubmitResult {
}
