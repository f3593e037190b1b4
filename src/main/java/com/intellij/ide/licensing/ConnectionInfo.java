package com.intellij.ide.licensing;

/** What is known about the connection to a licence server. */
public class ConnectionInfo {
}
