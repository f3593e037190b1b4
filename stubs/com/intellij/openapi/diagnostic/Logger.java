// Stands in for the host platform's logger: each message goes to standard error with its level; debug and trace
// messages only when the system property log.debug is true.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String name;

  private Logger(String name) {
    this.name = name;
  }

  public static Logger getInstance(Class<?> owner) {
    return new Logger(owner.getName());
  }

  public void debug(Throwable t) {
    if (isDebugEnabled()) log("DEBUG", "", t);
  }

  public static Logger getInstance(String name) {
    return new Logger(name);
  }

  public boolean isTraceEnabled() {
    return isDebugEnabled();
  }

  public boolean isDebugEnabled() {
    return Boolean.getBoolean("log.debug");
  }

  public void trace(String message) {
    if (isTraceEnabled()) log("TRACE", message, null);
  }

  public void trace(Throwable t) {
    if (isTraceEnabled()) log("TRACE", "", t);
  }

  public void debug(String message) {
    debug(message, null);
  }

  public void debug(String message, Throwable t) {
    if (isDebugEnabled()) log("DEBUG", message, t);
  }

  public void info(String message) {
    log("INFO", message, null);
  }

  public void info(String message, Throwable t) {
    log("INFO", message, t);
  }

  public void warn(String message) {
    log("WARN", message, null);
  }

  public void warn(String message, Throwable t) {
    log("WARN", message, t);
  }

  public void error(String message) {
    log("ERROR", message, null);
  }

  public void error(String message, Throwable t) {
    log("ERROR", message, t);
  }

  private void log(String level, String message, Throwable t) {
    System.err.println(level + " " + name + ": " + message);
    if (t != null) t.printStackTrace();
  }

  public void error(Throwable t) {
    // The platform logs the throwable with its stack trace; this stub prints only its string form.
    log("ERROR", String.valueOf(t), null);
  }
}
