package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Component
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.tree.DefaultTreeCellRenderer
import javax.swing.tree.TreeModel

/** The tree of a project-view pane. */
class ThinClientProjectViewTree(val project: Project, model: TreeModel) : JTree(model)

/** Renders the project tree's nodes by name, greyed while they are cut. */
class ThinClientTreeSetup(private val tree: JTree) : DefaultTreeCellRenderer() {
  fun installOn(target: JTree) {
    target.cellRenderer = this
  }

  override fun getTreeCellRendererComponent(
    tree: JTree?, value: Any?, selected: Boolean, expanded: Boolean, leaf: Boolean, row: Int, hasFocus: Boolean,
  ): Component {
    super.getTreeCellRendererComponent(tree ?: this.tree, value, selected, expanded, leaf, row, hasFocus)
    isEnabled = (value as? ThinClientProjectViewNode)?.id !in ThinClientCopyPasteProvider.cutMarker
    return this
  }
}

/** Selects the row under a right click, so that the popup menu acts on the clicked node. */
class ThinClientTreeMouseListener : MouseAdapter() {
  override fun mousePressed(e: MouseEvent) {
    val tree = e.source as? JTree ?: return
    if (!SwingUtilities.isRightMouseButton(e)) return
    val path = tree.getPathForLocation(e.x, e.y) ?: return
    if (!tree.isPathSelected(path)) tree.selectionPath = path
  }
}
