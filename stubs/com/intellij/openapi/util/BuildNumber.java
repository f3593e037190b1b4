// Stands in for the host platform's build number.
package com.intellij.openapi.util;

public final class BuildNumber {
  private final String text;

  public BuildNumber(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return text;
  }
}
