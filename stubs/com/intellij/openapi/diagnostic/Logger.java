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

  public boolean isDebugEnabled() {
    return Boolean.getBoolean("log.debug");
  }

  public void trace(String message) {
    if (isDebugEnabled()) System.err.println("TRACE " + name + ": " + message);
  }

  public void debug(String message, Throwable t) {
    if (isDebugEnabled()) System.err.println("DEBUG " + name + ": " + message + (t == null ? "" : ": " + t));
  }

  public void warn(String message) {
    System.err.println("WARN " + name + ": " + message);
  }

  public void error(String message) {
    System.err.println("ERROR " + name + ": " + message);
  }

  public void error(Throwable t) {
    System.err.println("ERROR " + name + ": " + t);
  }
}
