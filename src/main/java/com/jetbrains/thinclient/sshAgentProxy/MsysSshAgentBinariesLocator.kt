package com.jetbrains.thinclient.sshAgentProxy

import java.io.File
import java.nio.file.Path
import kotlin.io.path.isExecutable

/** Finds the directory of the `ssh-agent` and `ssh-add` programs: on the PATH, or in the msys tree of a Git for Windows there. */
object MsysSshAgentBinariesLocator {
  private val windows = System.getProperty("os.name").startsWith("Windows")

  fun executable(directory: Path, name: String): Path = directory.resolve(if (windows) "$name.exe" else name)

  val msysSshAgentDirectory: Path by lazy {
    val path = System.getenv("PATH").orEmpty().split(File.pathSeparator).filter { it.isNotBlank() }.map { Path.of(it) }
    val candidates = path + path.filter { executable(it, "git").isExecutable() }.mapNotNull { it.parent?.resolve("usr/bin") }
    candidates.firstOrNull { executable(it, "ssh-agent").isExecutable() && executable(it, "ssh-add").isExecutable() }
    ?: error("No ssh-agent and ssh-add found on the PATH")
  }
}
