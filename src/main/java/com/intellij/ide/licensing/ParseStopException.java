package com.intellij.ide.licensing;

/** Ends a JSON walk once the visitor has what it wants. */
public class ParseStopException extends RuntimeException {
}
