package com.intellij.ide.licensing;

/** A licence problem found by a ticket check. */
public class ReflectiveFailure extends Exception {
}
