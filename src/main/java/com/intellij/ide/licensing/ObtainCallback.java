/*
 * Holds the ticket proxy, the user id and the licence check of one prolongation, each set once.
 */
package com.intellij.ide.licensing;

/** Follows the prolongation of one user's ticket. */
public final class ObtainCallback {
  private final TicketProxy proxy;
  private final String userId;
  private final LicenseCheck check;

  public ObtainCallback(TicketProxy proxy, String userId, long key, LicenseCheck check) {
    this.proxy = proxy;
    this.userId = userId;
    this.check = check;
  }
}
