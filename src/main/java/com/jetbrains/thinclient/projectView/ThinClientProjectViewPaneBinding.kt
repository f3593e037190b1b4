package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdProjectViewNavigateRequest
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** Binds the frontend project view to the backend's tree. */
class ThinClientProjectViewPaneBinding(
  val project: Project,
  val model: RdProjectViewPaneModel,
  val lifetime: Lifetime,
) {
  /** Ids of the nodes whose children have arrived (null stands for the root); guarded by itself. */
  val nodesWithChildrenLoaded: MutableSet<Int?> = HashSet()

  /** Asks the backend to open the nodes [ids]. */
  fun navigate(ids: List<Int>, requestFocus: Boolean, openInRightSplit: Boolean = false) {
    model.navigate.fire(RdProjectViewNavigateRequest(ids, requestFocus, openInRightSplit))
  }
}

/** The ids of the project-tree nodes selected in the event's context. */
fun getNavigatableIDs(e: AnActionEvent): List<Int> =
  e.getData(PlatformCoreDataKeys.SELECTED_ITEMS)?.mapNotNull { (it as? ThinClientProjectViewNode)?.id }.orEmpty()
