/*
 * Tests frontend settings parts under a client session that withSession opens and closes around
 * each action: the first-sync strategy choice, locale forwarding to the session's protocol, where
 * a restart request goes, the restart option service, and which storage service a settings
 * controller uses.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectImpl
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.thinclient.settings.fileBasedSync.FirstInitialSyncStrategyProvider
import com.jetbrains.thinclient.settings.fileBasedSync.InitialSyncStrategy
import com.jetbrains.thinclient.settings.fileBasedSync.SettingsFileSnapshot
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FrontendSettingsTest {
  /**
   * Closes the session in finally, so a failing action leaves no session open for the next check
   * or test.
   */
  private fun <T> withSession(protocol: Protocol, action: () -> T): T {
    val session = ClientAppSession(protocol)
    ClientSessionsManager.open(session)
    try {
      return action()
    }
    finally {
      ClientSessionsManager.close(session)
    }
  }

  @Test
  fun `initial sync copies toward the empty side, skips equal files and leaves conflicts to the user`() {
    fun strategy(local: String, remote: String) =
      FirstInitialSyncStrategyProvider.getStrategy(SettingsFileSnapshot(local.toByteArray(), remote.toByteArray()))
    // Equal contents need no sync; an empty side receives the other; two different non-empty
    // contents go to the user.
    assertEquals(InitialSyncStrategy.NOT_REQUIRED, strategy("<a/>", "<a/>"))
    assertEquals(InitialSyncStrategy.COPY_TO_BACKEND, strategy("<a/>", ""))
    assertEquals(InitialSyncStrategy.COPY_TO_FRONTEND, strategy("", "<b/>"))
    assertEquals(InitialSyncStrategy.MANUAL_CONFLICT_RESOLUTION, strategy("<a/>", "<b/>"))
  }

  @Test
  fun `locale listener updates the session's protocol and does nothing without a session`() {
    val listener = FrontendLocaleAndRegionListener()
    val protocol = Protocol()
    // No session is open yet, so these changes must not reach the protocol.
    listener.localeChanged("fr-FR")
    listener.regionChanged("FR")
    assertNull(protocol.localeAndRegionModel.languageTag.value)

    withSession(protocol) {
      listener.localeChanged("fr-FR")
      listener.regionChanged("CA")
    }
    // The values stay on the protocol after the session closes; the region is the last one sent,
    // CA.
    assertEquals("fr-FR", protocol.localeAndRegionModel.languageTag.value)
    assertEquals("CA", protocol.localeAndRegionModel.regionCode.value)
  }

  @Test
  fun `restart dialog restarts locally for a guest or without a session and asks the backend otherwise`() {
    val protocol = Protocol()
    val backendRequests = mutableListOf<Boolean>()
    protocol.pluginsSyncModel.restartBackend.advise { backendRequests += it }
    val dialog = FrontendRestartDialog()

    // The count is read first, since other tests may already have shown the dialog.
    val shownBefore = RestartDialogImpl.shownCount
    // No session: the dialog is shown locally, one more than before.
    dialog.showRestartRequired()
    assertEquals(shownBefore + 1, RestartDialogImpl.shownCount)

    // Reset in finally so the guest flag does not leak into later tests.
    FrontendProcessInfo.guest = true
    try {
      withSession(protocol) { dialog.showRestartRequired() }
    }
    finally {
      FrontendProcessInfo.guest = false
    }
    assertEquals(shownBefore + 2, RestartDialogImpl.shownCount)
    // The guest case counted locally and sent nothing to the backend.
    assertTrue(backendRequests.isEmpty())

    withSession(protocol) { dialog.showRestartRequired() }
    // Not a guest, with a session: one request with true goes to the backend and nothing more is
    // shown locally.
    assertEquals(listOf(true), backendRequests)
    assertEquals(shownBefore + 2, RestartDialogImpl.shownCount)
  }

  @Test
  fun `restart option service is one application service that keeps the option set`() {
    val manager = RestartOnUiChangeManager.getInstance()
    assertSame(manager, RestartOnUiChangeManager.getInstance())
    // The default option is true; it is restored in finally because the service is shared across
    // tests.
    assertTrue(manager.getShowRestartDialogOption())
    manager.setShowRestartDialog(false)
    try {
      assertFalse(RestartOnUiChangeManager.getInstance().getShowRestartDialogOption())
    }
    finally {
      manager.setShowRestartDialog(true)
    }
  }

  @Test
  fun `settings controller stores in the application's service and its project controller in the project's`() {
    val controller = FrontendSettingsController()
    assertSame(application.getService(FrontendSettingsStorageService::class.java), controller.storageService)

    val project = ProjectImpl("demo")
    val projectController = controller.createProjectController(project) as FrontendSettingsController
    assertSame(project.getService(FrontendSettingsStorageService::class.java), projectController.storageService)
    // The two controllers must use different storage instances.
    assertNotSame(controller.storageService, projectController.storageService)
  }
}
