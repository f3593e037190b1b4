package com.intellij.ide.consent;

/** A signed-in account, as its token names it; its parts are reached through keyed lookups. */
public interface Account {
}
