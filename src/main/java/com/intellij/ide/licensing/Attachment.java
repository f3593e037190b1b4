package com.intellij.ide.licensing;

/** Something attached to a session node. */
public interface Attachment {
}
