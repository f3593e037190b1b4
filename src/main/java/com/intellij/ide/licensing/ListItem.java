/*
 * Abstract base for a licence source backed by a server ticket; it holds a build-info provider, a
 * name and settings, and subclasses fetch, acquire, release and obtain tickets.
 */
package com.intellij.ide.licensing;

import java.util.function.Consumer;

/** A licence source backed by a ticket from a licence server. */
public abstract class ListItem {
  private final BuildInfoProvider provider;
  private final String name;
  private final Settings settings;

  protected ListItem(BuildInfoProvider provider, String name, Settings settings, long key) {
    this.provider = provider;
    this.name = name;
    this.settings = settings;
  }

  protected abstract String fetchString(long key);

  protected abstract TicketResult acquireTicket(LicenseCheck check, long key);

  protected abstract boolean releaseTicket(String productCode, String userId, long key);

  /**
   * Failure is reported through the four declared checked exceptions rather than through a result
   * value.
   */
  protected abstract LicenseCheck obtainTicket(long key, String confirmationMethod, Consumer<?> consumer)
      throws LicenseException, LicenseRejectedException, ServiceException, AuthorizationException;
}
