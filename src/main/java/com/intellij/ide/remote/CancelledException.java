package com.intellij.ide.remote;

/** A remote session request was cancelled. */
public class CancelledException extends Exception {
}
