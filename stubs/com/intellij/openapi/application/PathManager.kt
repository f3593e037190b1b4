// Stands in for the host platform's paths: the log directory is the one given as idea.log.path, else ./log.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  fun getLogDir(): Path = Path.of(System.getProperty("idea.log.path", "log")).toAbsolutePath()
}
