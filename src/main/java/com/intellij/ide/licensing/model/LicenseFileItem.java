/*
 * A licence read from a file, keeping licensee name, product name, and issue and update dates in
 * final fields set once.
 */
package com.intellij.ide.licensing.model;

import com.intellij.jbaccount.state.ActionState;

import java.util.Date;

/** A licence read from a file: its licensee, product and dates. */
public final class LicenseFileItem implements ActionState {
  private final String licenseeName;
  private final String productName;
  private final Date issued;
  private final Date updated;

  /**
   * The dates are stored as the same objects the caller passed.
   */
  public LicenseFileItem(String licenseeName, String productName, Date issued, Date updated, long key) {
    this.licenseeName = licenseeName;
    this.productName = productName;
    this.issued = issued;
    this.updated = updated;
  }
}
