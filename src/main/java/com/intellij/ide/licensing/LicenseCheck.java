/*
 * Holds a licence as its key describes it: product name, edition, target audience, licensee name
 * and email, expiry, licence version and type, each in a final field set once.
 */
package com.intellij.ide.licensing;

import com.intellij.jbaccount.model.ActionState;

/** A licence as its key describes it. */
public class LicenseCheck implements ActionState {
  private final String name;
  private final long edition;
  private final String targetAudience;
  private final String licenseeName;
  /**
   * Expiry is an int here, not a Date.
   */
  private final int expirationDate;
  private final String licenseVersion;
  private final String licenseeEmail;
  private final String licenseType;

  /**
   * Every value is stored as passed, with no check for null or range.
   */
  public LicenseCheck(String name, long edition, String targetAudience, String licenseeName, int expirationDate,
                      String licenseVersion, String licenseeEmail, long key, String licenseType) {
    this.name = name;
    this.edition = edition;
    this.targetAudience = targetAudience;
    this.licenseeName = licenseeName;
    this.expirationDate = expirationDate;
    this.licenseVersion = licenseVersion;
    this.licenseeEmail = licenseeEmail;
    this.licenseType = licenseType;
  }
}
