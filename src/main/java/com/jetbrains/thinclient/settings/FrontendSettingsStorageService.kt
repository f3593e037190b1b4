package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.Service
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService

/** The frontend's settings storage, one for the application and one for each project. */
@Service(Service.Level.APP, Service.Level.PROJECT)
class FrontendSettingsStorageService : RdSettingsStorageService
