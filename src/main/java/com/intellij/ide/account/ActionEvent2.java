package com.intellij.ide.account;

/** The user of a session, a node of the remote session. */
public interface ActionEvent2 extends com.intellij.ide.remote.ActionEvent2 {
}
