// Stands in for the host platform's paths: the configuration directory is the one the idea.config.path property
// names, else the user's home; the log directory is the one given as idea.log.path, else ./log.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  public static Path getOriginalConfigDir() {
    return Path.of(System.getProperty("idea.config.path", System.getProperty("user.home")));
  }

  public static Path getLogDir() {
    return Path.of(System.getProperty("idea.log.path", "log")).toAbsolutePath();
  }
}
