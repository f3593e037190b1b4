package com.intellij.ide.licensing;

/** The licence a descriptor describes: product, edition, audience, licensee, expiry, version and type. */
public class LicenseCheck implements com.intellij.jbaccount.state.ActionState, com.intellij.jbaccount.model.ActionState {
  private final String name;
  private final long edition;
  private final String targetAudience;
  private final String licenseeName;
  private final int expirationDate;
  private final String licenseVersion;
  private final String licenseeEmail;
  private final String licenseType;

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
