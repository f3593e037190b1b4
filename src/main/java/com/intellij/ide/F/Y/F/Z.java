package com.intellij.ide.F.Y.F;

/** A licensing notification: its title and items. */
final class Z {
  private final String title;
  private final boolean sticky;
  private final z[] items;

  Z(String title, boolean sticky, z[] items) {
    this.title = title;
    this.sticky = sticky;
    this.items = items;
  }
}
