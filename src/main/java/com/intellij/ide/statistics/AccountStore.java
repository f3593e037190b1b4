/*
 * Exposes one private static boolean through a static getter; the class has no instances.
 */
package com.intellij.ide.statistics;

/** Static flag holder. */
public final class AccountStore {
  private static boolean active;

  private AccountStore() {
  }

  public static boolean isActive() {
    return active;
  }
}
