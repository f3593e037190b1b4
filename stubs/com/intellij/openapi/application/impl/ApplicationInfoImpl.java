// Stands in for the host platform's application info: the version name comes from a system property.
package com.intellij.openapi.application.impl;

public final class ApplicationInfoImpl {
  private static final ApplicationInfoImpl shadowInstance = new ApplicationInfoImpl();

  private ApplicationInfoImpl() {
  }

  public static ApplicationInfoImpl getShadowInstance() {
    return shadowInstance;
  }

  public String getVersionName() {
    return System.getProperty("platform.version.name", "");
  }
}
