package com.intellij.ide.remote;

/** A remote session failed to connect. */
public class ConnectionError extends Exception {
}
