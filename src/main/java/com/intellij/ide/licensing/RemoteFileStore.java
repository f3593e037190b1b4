/*
 * Licence data kept in a file for one product and build, fixed at construction: product node,
 * issue and update dates, label, path and store path.
 */
package com.intellij.ide.licensing;

import java.util.Date;

/** Licence data kept in a file, for one product and build. */
public final class RemoteFileStore implements FileStore {
  private final ActionEvent2 product;
  private final Date issued;
  private final Date updated;
  private final String label;
  private final String path;
  private final String storePath;

  /**
   * The Date objects are kept as passed, not copied.
   */
  public RemoteFileStore(long key, ActionEvent2 product, Date issued, Date updated, String label, String path,
                         String storePath) {
    this.product = product;
    this.issued = issued;
    this.updated = updated;
    this.label = label;
    this.path = path;
    this.storePath = storePath;
  }
}
