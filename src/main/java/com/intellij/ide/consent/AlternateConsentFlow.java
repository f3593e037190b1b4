package com.intellij.ide.consent;

/** The consent flow taken when the configured flow name matches. */
final class AlternateConsentFlow {
}
