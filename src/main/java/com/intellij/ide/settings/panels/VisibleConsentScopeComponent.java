package com.intellij.ide.settings.panels;

/** A consent scope component that can be shown and hidden. */
class VisibleConsentScopeComponent extends ConsentScopeComponent {
}
