package com.intellij.ide.licensing;

import com.intellij.jbaccount.state.ActionState;

import java.util.Date;

/** What a licence is checked against: the build, its product and where its data is kept. */
public interface LicenseSource {
  boolean isEap(long key);

  boolean isDevelopedByJetBrains(long key);

  ActionState createFileItem(long key, byte keyLow, String licenseeName);

  LicenseCheck createDescriptor(String name, long edition, long minBuild, String targetAudience, String licenseeName,
                                int expirationDate, String licenseVersion, String licenseeEmail, String licenseType);

  ReleaseChecker createFilter();

  FileStore getData(long key);

  int getEvalDays(long key, byte keyLow);

  ActionEvent2 getConfig(long key);

  Date getBuildDate(long key, byte keyLow);
}
