// Stands in for the host platform's account-information service.
package com.intellij.ui;

public interface JBAccountInfoService {
  String getIdToken();
}
