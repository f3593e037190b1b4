package com.intellij.ide.consent;

/** The consent session the dialogs, checks and clients work on; its members are reached through keyed lookups. */
public interface SessionHandler {
}
