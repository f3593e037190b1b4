// Stands in for the host platform's holder of the running application; the host starts with one.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManagerImpl;
import com.intellij.openapi.components.Service;
import com.intellij.util.messages.MessageBus;

import javax.swing.SwingUtilities;
import java.lang.reflect.InvocationTargetException;

public final class ApplicationManager {
  private static final Application ourApplication = new ApplicationImpl();

  public static Application getApplication() {
    return ourApplication;
  }

  private static final class ApplicationImpl extends ComponentManagerImpl implements Application {
    private final MessageBus messageBus = new MessageBus();

    ApplicationImpl() {
      super(Service.Level.APP);
    }

    @Override
    public MessageBus getMessageBus() {
      return messageBus;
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
