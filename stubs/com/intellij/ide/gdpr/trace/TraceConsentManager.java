// Stands in for the host platform's trace consent manager: this host collects no trace consent.
package com.intellij.ide.gdpr.trace;

public final class TraceConsentManager {
  private static final TraceConsentManager instance = new TraceConsentManager();

  private TraceConsentManager() {
  }

  public static TraceConsentManager getInstance() {
    return instance;
  }

  public boolean canCollectTraceConsent() {
    return false;
  }
}
