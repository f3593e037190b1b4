package com.intellij.ide.remote;

/** The user a remote session is opened for. */
public interface ActionEvent2 {
}
