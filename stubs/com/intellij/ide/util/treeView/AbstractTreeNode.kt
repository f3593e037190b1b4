// Stands in for the host platform's base of a tree view's nodes.
package com.intellij.ide.util.treeView

abstract class AbstractTreeNode<T>
