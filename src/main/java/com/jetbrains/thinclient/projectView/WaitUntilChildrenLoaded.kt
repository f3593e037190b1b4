/*
 * Reports whether the given parent id is in the binding's set of nodes whose children are loaded.
 */
package com.jetbrains.thinclient.projectView

internal class WaitUntilChildrenLoaded(
  val binding: ThinClientProjectViewPaneBinding,
  val parentId: Int?,
) {
  suspend operator fun invoke(value: Unit): Boolean {
    // Locks the set itself so the check sees a consistent view; a null parentId is looked up like
    // any other key.
    return synchronized(binding.nodesWithChildrenLoaded) { binding.nodesWithChildrenLoaded.contains(parentId) }
  }
}
