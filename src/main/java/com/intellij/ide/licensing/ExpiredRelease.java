package com.intellij.ide.licensing;

import java.util.Date;

/** A licence whose term ended before this release. */
public class ExpiredRelease extends Exception {
  private final Date date;

  public ExpiredRelease(Date date, long key) {
    this.date = date;
  }
}
