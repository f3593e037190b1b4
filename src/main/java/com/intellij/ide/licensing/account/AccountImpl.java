/*
 * An account built from the claims of a token: expiry, the token itself, issued-to, product code,
 * holder and licence id, all kept as strings in final fields.
 */
package com.intellij.ide.licensing.account;

import com.intellij.ide.consent.Account;

/** An account as its token names it. */
public final class AccountImpl implements Account {
  /**
   * Expiry stays as text; nothing here parses it into a date.
   */
  private final String expiration;
  private final String token;
  private final String issuedTo;
  private final String productCode;
  private final String holder;
  private final String licenseId;

  public AccountImpl(String expiration, String token, String issuedTo, String productCode, String holder,
                     String licenseId) {
    this.expiration = expiration;
    this.token = token;
    this.issuedTo = issuedTo;
    this.productCode = productCode;
    this.holder = holder;
    this.licenseId = licenseId;
  }
}
