package com.intellij.ide.about;

/** The key of a setting in an {@link EventBus}; the class also holds the static flag under its several names. */
public class FeatureFlags<T> extends Key<T> {
  private static String flag;

  public static String state() {
    return flag;
  }

  public static String flag() {
    return flag;
  }

  public static String getMarker() {
    return flag;
  }
}
