package com.intellij.ide.consent;

/** The kind of a card; its constants are the enums that implement it. */
public interface CardHandler {
  int ordinal();
}
