package com.intellij.ide.remote;

/** A remote session request failed. */
public class SessionException extends Exception {
}
