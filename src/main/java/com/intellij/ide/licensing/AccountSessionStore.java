package com.intellij.ide.licensing;

/** The account session the feedback dialogs are opened for. */
public interface AccountSessionStore {
}
