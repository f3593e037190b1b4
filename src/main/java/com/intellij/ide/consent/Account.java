package com.intellij.ide.consent;

/** The account a remote session is opened for. */
public interface Account {
}
