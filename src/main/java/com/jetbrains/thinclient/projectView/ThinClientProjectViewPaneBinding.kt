package com.jetbrains.thinclient.projectView

/** Binds the frontend project view to the backend's tree. */
internal class ThinClientProjectViewPaneBinding {
  /** Ids of the nodes whose children have arrived (null stands for the root); guarded by itself. */
  val nodesWithChildrenLoaded: MutableSet<Int?> = HashSet()
}
