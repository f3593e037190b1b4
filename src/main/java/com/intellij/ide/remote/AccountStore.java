package com.intellij.ide.remote;

/** The account of a remote session. */
public interface AccountStore {
}
