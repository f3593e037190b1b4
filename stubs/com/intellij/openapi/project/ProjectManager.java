// Stands in for the host platform's project manager: the projects open in the IDE.
package com.intellij.openapi.project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectManager {
  private static final ProjectManager instance = new ProjectManager();
  private final List<Project> openProjects = new CopyOnWriteArrayList<>();
  private final Project defaultProject = new ProjectImpl("default");

  public static ProjectManager getInstance() {
    return instance;
  }

  public Project getDefaultProject() {
    return defaultProject;
  }

  public Project[] getOpenProjects() {
    return openProjects.toArray(new Project[0]);
  }
}
