package com.intellij.ide.remote;

/** A node of a remote session: a project or a participant. */
public interface ActionEvent2 {
}
