package com.intellij.ide.licensing;

/** A licence-server session not yet confirmed. */
public class PendingSession {
}
