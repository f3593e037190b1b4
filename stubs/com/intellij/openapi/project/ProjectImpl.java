// Stands in for the host platform's open project: a name and its project-level services.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManagerImpl;
import com.intellij.openapi.components.Service;

public class ProjectImpl extends ComponentManagerImpl implements Project {
  private final String name;

  public ProjectImpl(String name) {
    super(Service.Level.PROJECT);
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean isDisposed() {
    return false;
  }

  @Override
  public String toString() {
    return "Project " + name;
  }
}
