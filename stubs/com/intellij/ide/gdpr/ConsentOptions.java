// Stands in for the host platform's consent options: the consents the host knows (none in this host).
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions instance = new ConsentOptions();
  private final List<Consent> consents = new CopyOnWriteArrayList<>();

  private ConsentOptions() {
  }

  public static ConsentOptions getInstance() {
    return instance;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return Consent::isEapFeedback;
  }

  /** The consents that match, and whether the user must confirm them again (never, in this host). */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    return Pair.create(consents.stream().filter(filter).toList(), Boolean.FALSE);
  }
}
