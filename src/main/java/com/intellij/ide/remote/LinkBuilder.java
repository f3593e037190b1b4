package com.intellij.ide.remote;

/** The builder of a session's invitation link. */
public interface LinkBuilder {
}
