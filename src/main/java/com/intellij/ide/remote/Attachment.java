package com.intellij.ide.remote;

/** A part attached to a remote session. */
public interface Attachment {
}
