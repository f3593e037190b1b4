package com.intellij.ide.remote;

/** The connection of a remote session to its host. */
public interface Connection {
}
