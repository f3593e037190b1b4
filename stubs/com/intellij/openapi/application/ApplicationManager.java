// Stands in for the host platform's holder of the running application; the host starts with one.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManagerImpl;
import com.intellij.openapi.components.Service;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import javax.swing.SwingUtilities;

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
    public boolean isHeadlessEnvironment() {
      return GraphicsEnvironment.isHeadless();
    }

    @Override
    public void invokeAndWait(Runnable runnable) {
      if (SwingUtilities.isEventDispatchThread()) {
        runnable.run();
        return;
      }
      try {
        SwingUtilities.invokeAndWait(runnable);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      catch (InvocationTargetException e) {
        throw new IllegalStateException(e.getCause());
      }
    }

    @Override
    public String toString() {
      return "Application";
    }
  }
}
