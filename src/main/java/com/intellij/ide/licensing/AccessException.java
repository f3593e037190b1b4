package com.intellij.ide.licensing;

/** The licence server could not be reached for lack of access. */
public class AccessException extends Exception {
}
