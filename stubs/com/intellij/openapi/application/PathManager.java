// Stands in for the host platform's paths: the configuration directory is the one the idea.config.path property
// names, else the user's home.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  public static Path getOriginalConfigDir() {
    return Path.of(System.getProperty("idea.config.path", System.getProperty("user.home")));
  }
}
