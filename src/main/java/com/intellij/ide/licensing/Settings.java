package com.intellij.ide.licensing;

/** The licensing settings; the class also holds the static flag array. */
public class Settings {
  private static String[] values;

  public static String[] flags() {
    return values;
  }

  public static String[] keys() {
    return flags();
  }

  public static String[] loadValues() {
    return flags();
  }
}
