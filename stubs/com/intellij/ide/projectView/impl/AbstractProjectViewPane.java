// Stands in for the host platform's pane of the project view: it holds the project and the pane's tree, and gives
// the user objects of the tree's selected rows.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  protected JTree myTree;

  protected AbstractProjectViewPane(Project project) {
    myProject = project;
  }

  public abstract String getId();

  public abstract int getWeight();

  public abstract String getTitle();

  public abstract Icon getIcon();

  public abstract boolean supportsManualOrder();

  public abstract boolean supportsAbbreviatePackageNames();

  public abstract boolean supportsCompactDirectories();

  public abstract boolean supportsFlattenModules();

  public abstract boolean supportsHideEmptyMiddlePackages();

  public abstract boolean supportsShowExcludedFiles();

  public abstract boolean supportsShowLibraryContents();

  public abstract boolean supportsShowModules();

  public abstract boolean supportsFoldersAlwaysOnTop();

  public abstract boolean supportsSortByType();

  public abstract boolean supportsSortByTime();

  public abstract JComponent createComponent();

  public abstract SelectInTarget createSelectInTarget();

  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);

  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  /**
   * Does nothing here, while the platform's pane registers a drag-and-drop source and target on
   * its tree.
   */
  protected void enableDnD() {}

  /**
   * Adds no data here, while the platform's pane puts its selection and related data into the
   * sink.
   */
  public void uiDataSnapshot(DataSink sink) {}

  @Override
  public void dispose() {}

  public JTree getTree() {
    return myTree;
  }

  /** The user objects of the selected rows, in selection order. */
  public Object[] getSelectedUserObjects() {
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return new Object[0];
    Object[] objects = new Object[paths.length];
    for (int i = 0; i < paths.length; i++) {
      Object node = paths[i].getLastPathComponent();
      objects[i] = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)node).getUserObject() : node;
    }
    return objects;
  }

  public <T> List<T> getSelectedNodes(Class<T> nodeClass) {
    List<T> nodes = new ArrayList<>();
    for (Object object : getSelectedUserObjects()) {
      if (nodeClass.isInstance(object)) nodes.add(nodeClass.cast(object));
    }
    return nodes;
  }

  public interface ProjectViewPaneWithAsyncSelect {
    ActionCallback selectCB(Object element, VirtualFile file, boolean requestFocus);
  }
}
