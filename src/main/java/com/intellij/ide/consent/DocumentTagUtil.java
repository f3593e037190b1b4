package com.intellij.ide.consent;

/** Static control value consulted by the branch checks; normally null. */
public final class DocumentTagUtil {
  private static String value;

  private DocumentTagUtil() {
  }

  public static String getCurrentTag() {
    return value;
  }
}
