// Stands in for the host platform's generated protocol models of a frontend project-view pane: the pane, the nodes
// the backend has sent (by parent id, null for the root), and the requests the frontend sends back.
package com.jetbrains.codeWithMe.model

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.ui.icons.IconModel
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rdserver.clipboard.RemoteFileAddress

class RdProjectViewPaneModel(
  val id: String,
  val name: String,
  val weight: Int,
  val icon: IconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  val children: MutableMap<Int?, List<RdProjectViewNodeDescriptor>> = HashMap()
  val navigate = Signal<RdProjectViewNavigateRequest>()
  val dndAction = Signal<AbstractRdProjectViewDndAction>()
}

class RdProjectViewNodeDescriptor(val id: Int, val name: String, val virtualFile: VirtualFile?, val dndTargetType: RdDndTargetType)

class RdProjectViewNavigateRequest(val ids: List<Int>, val requestFocus: Boolean, val openInRightSplit: Boolean)

abstract class AbstractRdProjectViewDndAction(val actionType: RdDndActionType, val orderType: RdDndOrderType)

class DndFileFromBackendToClientFs(val ids: List<Int>, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)

class DndFileFromClientFsToBackend(
  val addresses: List<RemoteFileAddress>,
  val targetId: Int,
  actionType: RdDndActionType,
  orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction(actionType, orderType)

class DndItemsInsideSelf(val ids: List<Int>, val targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  AbstractRdProjectViewDndAction(actionType, orderType)
