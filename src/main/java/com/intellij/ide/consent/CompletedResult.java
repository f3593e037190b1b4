package com.intellij.ide.consent;

/** The failure a remote-session request completes with when its service is missing. */
public class CompletedResult extends Exception {
}
