/*
 * Checks frontend parts, each by a call and its result: launch tasks against a ThinClientSession
 * and the shared ConnectionStateFetcher, then project-view, document, project-opening and account
 * helpers.
 */
package com.jetbrains.thinclient.session

import com.intellij.ide.F.S
import com.intellij.ide.impl.OpenProjectTask
import com.intellij.openapi.project.ProjectImpl
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.rd.ide.model.RdDocumentChangeBase
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.DocumentChangePredicate
import com.jetbrains.thinclient.connection.ProjectOpenCoroutine
import com.jetbrains.thinclient.jba.ThinClientJbaInfoModelListener
import com.jetbrains.thinclient.jba.ThinClientJbaInfoModelListenerIdToken
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneBinding
import com.jetbrains.thinclient.projectView.WaitUntilChildrenLoaded
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Path

class FrontendPartsTest {
  @Test
  fun `session launch dispatches its index back and resets the state only when the flag is set`() {
    // Index 0 holds one null flag, index 1 the flag "second".
    val session = ThinClientSession(listOf(arrayOfNulls(1), arrayOf("second")))
    S.Y(false)
    SessionLaunchTask(session, 1, "title").run()
    assertEquals(1, session.dispatchedIndex)
    // ConnectionStateFetcher is a process-wide object never reset here, so this needs no earlier
    // state set in the JVM.
    assertNull(ConnectionStateFetcher.currentState())

    S.Y(true)
    // The finally puts S.Y back to false even when the launch throws.
    try {
      SessionLaunchTask(session, 0, "title").run()
    }
    finally {
      S.Y(false)
    }
    assertEquals(0, session.dispatchedIndex)
    // Only the stored state's length is checked.
    assertEquals(3, ConnectionStateFetcher.currentState()?.size)
  }

  @Test
  fun `children wait, document predicate, project opening and id token`() = runBlocking {
    val model = RdProjectViewPaneModel("pane", "Pane", 0, null, "", false)
    val binding = ThinClientProjectViewPaneBinding(ProjectImpl("demo"), model, LifetimeDefinition())
    // False until 7 is in nodesWithChildrenLoaded; a new wait checks again after 7 is added.
    assertFalse(WaitUntilChildrenLoaded(binding, 7)(Unit))
    binding.nodesWithChildrenLoaded += 7
    assertTrue(WaitUntilChildrenLoaded(binding, 7)(Unit))

    assertTrue(DocumentChangePredicate(RdDocumentChangeBase()))
    assertFalse(DocumentChangePredicate("text"))

    // The project's name must be the path's last segment.
    assertEquals("demo", ProjectOpenCoroutine(Path.of("/work/demo"), OpenProjectTask()).run()?.name)

    val listener = ThinClientJbaInfoModelListener(JBAccountInfoService { "token-1" })
    // The token must be the one the service lambda returns.
    assertEquals("token-1", ThinClientJbaInfoModelListenerIdToken(listener)(this))
  }
}
