package com.intellij.ide.F.Q

import com.intellij.ide.F.f.Q
import com.intellij.ide.F.o
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.BuildNumber
import com.intellij.platform.split.connection.F.L
import com.intellij.ui.LicensingFacade
import java.io.File
import java.util.concurrent.CompletableFuture

/** The licensing service of a product licensed as itself. */
class G(
  descriptor: o,
  licensedByPlugin: Boolean,
  plugins: List<L.PluginInfo>,
  build: BuildNumber,
  key: Long,
  productId: String,
  backendPlugins: List<Q>,
  flsUrl: String,
  defaultProject: CompletableFuture<Project>,
  onLicenseChanged: (Project, Boolean) -> Unit,
  onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit,
  configDir: File,
) : V(key)
