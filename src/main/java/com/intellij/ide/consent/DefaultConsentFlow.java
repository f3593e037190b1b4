package com.intellij.ide.consent;

/** The consent flow taken by default. */
final class DefaultConsentFlow {
}
