// Stands in for the host platform's application information; the stand-in host's build is the moment it started;
// the version name comes from a system property.
package com.intellij.openapi.application.impl;

import java.util.Calendar;

public final class ApplicationInfoImpl {
  private static final ApplicationInfoImpl shadowInstance = new ApplicationInfoImpl(Calendar.getInstance());
  private final Calendar buildTime;

  private ApplicationInfoImpl(Calendar buildTime) {
    this.buildTime = buildTime;
  }

  public static ApplicationInfoImpl getShadowInstance() {
    return shadowInstance;
  }

  public Calendar getBuildTime() {
    return (Calendar) buildTime.clone();
  }

  public String getVersionName() {
    return System.getProperty("platform.version.name", "");
  }
}
