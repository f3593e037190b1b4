package com.intellij.ide.licensing;

/** A request for the code of a licence status. */
public final class ConnectionRequest {
}
