package com.intellij.ide.licensing;

/** A licence of a kind this release does not take. */
public class UnsupportedCase extends Exception {
}
