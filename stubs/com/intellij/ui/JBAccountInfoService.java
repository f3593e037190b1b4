// Stands in for the host platform's account-information service and the account data it hands on.
package com.intellij.ui;

import com.intellij.util.messages.Topic;

import java.time.Instant;
import java.util.List;

public interface JBAccountInfoService {
  String getIdToken();

  record JBAData(String id, String loginName, String email, String avatarUrl) {
  }

  enum LicenseKind { TRIAL, FREE, STANDARD }

  enum LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }

  enum LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  record JbaLicense(String licenseId, String licensedTo, LicenseKind licenseKind, LicenseeType licenseeType,
                    LicensePack licensePack, String subscriptionId, Instant expiresOn) {
  }

  interface LicenseListResult {
    record LicenseList(List<JbaLicense> licenses) implements LicenseListResult {
    }
  }

  record JbaOAuthProvider(String id, String name, String authUrl, String iconUrl) {
  }

  record JbaServiceConfiguration(String serviceUrl, String clientId, String scope, List<JbaOAuthProvider> providers) {
  }

  interface AuthStateListener {
    Topic<AuthStateListener> TOPIC = new Topic<>("account state", AuthStateListener.class);

    void authStateChanged(JBAData data);
  }
}
