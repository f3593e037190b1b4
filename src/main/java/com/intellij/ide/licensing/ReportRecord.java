package com.intellij.ide.licensing;

import java.util.Date;

/** Looks up the record of a named entry at a date in a detailed report. */
public final class ReportRecord {
  private final String name;
  private final Date date;

  public ReportRecord(long key, String name, Date date) {
    this.name = name;
    this.date = date;
  }
}
