package com.jetbrains.ls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats of the values in server messages. */
public final class DateFormats {
  private DateFormats() {
  }

  /** A new format each call, as a date format is not thread-safe. */
  public static DateFormat dateFormat() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
  }
}
