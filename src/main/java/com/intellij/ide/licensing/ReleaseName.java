package com.intellij.ide.licensing;

/** The release a product code names. */
public final class ReleaseName {
  private final String code;

  public ReleaseName(String code) {
    this.code = code;
  }
}
