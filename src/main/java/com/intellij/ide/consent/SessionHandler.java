package com.intellij.ide.consent;

/** A session whose consent and licence state the dialogs ask for; reached through keyed lookups. */
public interface SessionHandler {
}
