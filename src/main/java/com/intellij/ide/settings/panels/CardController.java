package com.intellij.ide.settings.panels;

/** The controller of a card. */
interface CardController {
}
