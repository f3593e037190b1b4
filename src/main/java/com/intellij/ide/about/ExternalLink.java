package com.intellij.ide.about;

import javax.swing.Icon;

/** A link that leaves the IDE: its text, its icon and the address it opens. */
public final class ExternalLink {
  private final String text;
  private final Icon icon;
  private final String url;

  public ExternalLink(String text, long key, Icon icon, String url) {
    this.text = text;
    this.icon = icon;
    this.url = url;
  }
}
