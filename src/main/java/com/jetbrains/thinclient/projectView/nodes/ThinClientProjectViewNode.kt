package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.RdProjectViewNodeDescriptor

/** A node of the project tree: the backend's descriptor of it, or none for the root. Nodes with one id are equal. */
class ThinClientProjectViewNode(val descriptor: RdProjectViewNodeDescriptor?) : AbstractTreeNode<RdProjectViewNodeDescriptor?>() {
  val id: Int?
    get() = descriptor?.id

  val name: String?
    get() = descriptor?.name

  val virtualFile: VirtualFile?
    get() = descriptor?.virtualFile

  override fun equals(other: Any?): Boolean = other is ThinClientProjectViewNode && other.id == id

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = name.orEmpty()
}
