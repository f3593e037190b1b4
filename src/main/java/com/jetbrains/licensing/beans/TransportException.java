package com.jetbrains.licensing.beans;

/** A licence-server request failed on its way. */
public class TransportException extends Exception {
}
