// Stands in for the host platform's application information.
package com.intellij.openapi.application.ex;

public interface ApplicationInfoEx {
  String getSubscriptionFormId();

  boolean areSubscriptionTipsAvailable();
}
