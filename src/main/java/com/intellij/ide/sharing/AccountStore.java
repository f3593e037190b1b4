package com.intellij.ide.sharing;

/** The account of a shared session. */
public interface AccountStore {
}
