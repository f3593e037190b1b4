/*
 * Handles drops onto thin-client project-view nodes by turning them into actions scheduled on the
 * backend through the pane. getSource accepts either a ThinClientDndAttachedObject as is or a
 * native drop event whose transferable offers the Java file-list flavor, which it wraps as
 * LocalFiles. isApplicableFor filters drops. execute sends project-view item ids, or the dropped
 * local files as remote addresses, together with the target node's id and the action and order
 * types.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  /**
   * Yields null when the last path component is not a ThinClientProjectViewNode.
   */
  override fun getTarget(path: TreePath): ThinClientProjectViewNode? = path.lastPathComponent as? ThinClientProjectViewNode

  override fun getSource(obj: Any): ThinClientDndAttachedObject? = extractSupportedSourceOrNull(obj)

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // A node with no descriptor, or whose descriptor has no target type, falls back to Default.
    val targetType = target.descriptor?.dndTargetType
                     ?: return RdDndTargetType.Default
    return targetType
  }

  override fun isApplicableFor(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ): Boolean {
    val projectViewItems = source as? ThinClientDndAttachedObject.ProjectViewItems
    // singleId is non-null only for ProjectViewItems holding exactly one id. A drop is refused
    // when that id equals target.id, and also when both are null.
    val singleId = projectViewItems?.ids?.singleOrNull()
    // A single item cannot be dropped onto itself
    return singleId != target.id
  }

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ) {
    // Without a target id nothing is sent, whatever the source is.
    val targetId = target.id ?: return
    if (source is ThinClientDndAttachedObject.ProjectViewItems) {
      val action = DndItemsInsideSelf(source.ids, targetId, actionType, orderType)
      scheduleRunDndActionOnBackend(action, pane)
      return
    }
    if (source !is ThinClientDndAttachedObject.LocalFiles) {
      return
    }
    else {
      val files = source.filesTransferable
      val flavor = DataFlavor.javaFileListFlavor
      // Files whose data can't be read are treated as no files at all
      val fileList: List<*>? =
        if (files != null && files.isDataFlavorSupported(flavor)) {
          try {
            files.getTransferData(flavor) as? List<*>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else {
          null
        }
      if (fileList == null) return
      // Each entry is cast to File, giving one remote address per dropped file, built from its
      // absolute path.
      val addresses = fileList.map { toRemoteFileAddress((it as File).absolutePath) }
      // An empty file list schedules no backend action.
      if (addresses.isEmpty()) {
        return
      }
      scheduleRunDndActionOnBackend(DndFileFromClientFsToBackend(addresses, targetId, actionType, orderType), pane)
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    return when {
      obj is ThinClientDndAttachedObject -> obj

      // Only native drop events are examined further, and any other object is rejected.
      obj !is DnDNativeTarget.EventInfo -> null

      isFileFromLocalFileSystem(obj) -> ThinClientDndAttachedObject.LocalFiles(obj.transferable)

      else -> null
    }
  }


  /**
   * Checks only that the flavor is offered, not that its data can be read, so execute still
   * handles read failures.
   */
  private fun isFileFromLocalFileSystem(eventInfo: DnDNativeTarget.EventInfo): Boolean {
    val localTransferable = eventInfo.transferable
    val javaFileListFlavor = DataFlavor.javaFileListFlavor
    return localTransferable.isDataFlavorSupported(javaFileListFlavor)
  }

}
