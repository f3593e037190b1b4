package com.intellij.ide.about;

/** An item shown with its title and text. */
public final class SharingItem {
  private final String title;
  private final String text;

  public SharingItem(String title, String text) {
    this.title = title;
    this.text = text;
  }

  @Override
  public String toString() {
    return title + ": " + text;
  }
}
