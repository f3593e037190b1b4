package com.intellij.ide.consent;

/** The account store the consent dialogs read. */
public interface AccountStore {
}
