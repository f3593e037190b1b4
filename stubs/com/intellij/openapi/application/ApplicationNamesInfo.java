// Stands in for the host platform's product names: the full product name comes from a system property.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo instance = new ApplicationNamesInfo();

  private ApplicationNamesInfo() {
  }

  public static ApplicationNamesInfo getInstance() {
    return instance;
  }

  public String getFullProductName() {
    return System.getProperty("platform.product.name", "");
  }
}
