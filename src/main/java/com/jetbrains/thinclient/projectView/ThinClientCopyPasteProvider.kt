package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import java.util.concurrent.ConcurrentHashMap

/** The project tree's clipboard and delete provider. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  /** Ids of the nodes cut and not pasted yet; the tree shows them greyed. */
  val cutMarker: MutableSet<Int> = ConcurrentHashMap.newKeySet()
}
