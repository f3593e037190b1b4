// Stands in for the host platform's holder of the running application; the host starts with one.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManagerImpl;
import com.intellij.openapi.components.Service;

public final class ApplicationManager {
  private static final Application ourApplication = new ApplicationImpl();

  public static Application getApplication() {
    return ourApplication;
  }

  private static final class ApplicationImpl extends ComponentManagerImpl implements Application {
    ApplicationImpl() {
      super(Service.Level.APP);
    }

    @Override
    public boolean isDisposed() {
      return false;
    }

    @Override
    public String toString() {
      return "Application";
    }
  }
}
