package com.intellij.ide.remote.consent;

import com.intellij.ide.consent.CardHandler;

/** The group of consents a session model belongs to. */
public enum ConsentGroup implements CardHandler {
}
