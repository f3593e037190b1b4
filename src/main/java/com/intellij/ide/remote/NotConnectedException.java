package com.intellij.ide.remote;

/** A remote session is not connected. */
public class NotConnectedException extends Exception {
}
