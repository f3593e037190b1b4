package com.intellij.ide.consent;

import com.intellij.ide.licensing.ActionProvider;

/** An action of a parsed notification: its text and the link it opens. */
final class ParsedAction implements ActionProvider {
  private final String text;
  private final String link;

  ParsedAction(String text, String link) {
    this.text = text;
    this.link = link;
  }
}
