package com.intellij.ide.licensing;

/** The attachment of a remote session that runs commands and joins sessions. */
public interface LinkService {
}
