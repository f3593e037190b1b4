// Stands in for the host platform's holder of the running application; the host starts with one.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManagerImpl;
import com.intellij.openapi.components.Service;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import javax.swing.SwingUtilities;
import com.intellij.openapi.util.Key;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApplicationManager {
  private static final Application ourApplication = new ApplicationImpl();

  /**
   * Never null here, unlike the platform, which gives null before an application exists.
   */
  public static Application getApplication() {
    return ourApplication;
  }

  private static final class ApplicationImpl extends ComponentManagerImpl implements Application {
    private final Map<Key<?>, Object> userData = new ConcurrentHashMap<>();

    ApplicationImpl() {
      super(Service.Level.APP);
    }

    @Override
    public boolean isHeadlessEnvironment() {
      return GraphicsEnvironment.isHeadless();
    }

    @Override
    public boolean isDisposed() {
      // Always false here; the platform application reports true once it is disposed.
      return false;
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
    public <T> void putUserData(Key<T> key, T value) {
      if (value == null) userData.remove(key);
      else userData.put(key, value);
    }

    @Override
    public String toString() {
      return "Application";
    }
  }
}
