package com.intellij.ide.F.Q

import com.intellij.ide.F.f.Q
import com.intellij.ide.F.o
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.BuildNumber
import com.intellij.platform.split.connection.F.L
import com.intellij.ui.LicensingFacade
import java.io.File
import java.util.concurrent.CompletableFuture

/** The licensing service of a product licensed through one of its plug-ins. */
class p(
  descriptor: o,
  plugins: List<L.PluginInfo>,
  build: BuildNumber,
  backendPlugins: List<Q>,
  flsUrl: String,
  defaultProject: CompletableFuture<Project>,
  onLicenseChanged: (Project, Boolean) -> Unit,
  onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit,
  configDir: File,
  key: Long,
) : V(key)
