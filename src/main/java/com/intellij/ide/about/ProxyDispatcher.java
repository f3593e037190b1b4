package com.intellij.ide.about;

import java.util.concurrent.CompletionStage;

/** The model of the shared items and the subscription forms. */
public interface ProxyDispatcher extends EventBus {
  CompletionStage<Void> requestSubscriptionForms();

  void setFeatureFlag(String flag, boolean enable, long flagver);

  boolean hasFeatureFlag(String flag, long flagver);

  boolean isTipsEnabled(long flagver);
}
