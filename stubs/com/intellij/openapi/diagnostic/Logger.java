// Stands in for the host platform's logger: each message goes to standard error with its level.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String name;

  private Logger(String name) {
    this.name = name;
  }

  public static Logger getInstance(Class<?> owner) {
    return new Logger(owner.getName());
  }

  public void debug(String message) {
    System.err.println("DEBUG " + name + ": " + message);
  }

  public void info(String message) {
    System.err.println("INFO " + name + ": " + message);
  }

  public void info(String message, Throwable t) {
    System.err.println("INFO " + name + ": " + message + (t == null ? "" : " " + t));
  }

  public void warn(String message) {
    System.err.println("WARN " + name + ": " + message);
  }

  public void error(String message) {
    System.err.println("ERROR " + name + ": " + message);
  }

  public void error(String message, Throwable t) {
    System.err.println("ERROR " + name + ": " + message + " " + t);
  }

  public void error(Throwable t) {
    System.err.println("ERROR " + name + ": " + t);
  }
}
