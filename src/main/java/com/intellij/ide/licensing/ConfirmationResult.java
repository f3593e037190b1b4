package com.intellij.ide.licensing;

/** The answer to a confirmation request. */
public class ConfirmationResult {
}
