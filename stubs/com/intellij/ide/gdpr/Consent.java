// Stands in for the host platform's data-sharing consent: its id and whether it asks for EAP feedback.
package com.intellij.ide.gdpr;

public final class Consent {
  private final String id;
  private final boolean eapFeedback;

  public Consent(String id, boolean eapFeedback) {
    this.id = id;
    this.eapFeedback = eapFeedback;
  }

  public String getId() {
    return id;
  }

  boolean isEapFeedback() {
    return eapFeedback;
  }
}
