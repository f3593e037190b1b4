// Stands in for the host platform's window manager: the focused window comes from the keyboard focus manager.
package com.intellij.openapi.wm;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

public final class WindowManager {
  private static final WindowManager instance = new WindowManager();

  public static WindowManager getInstance() {
    return instance;
  }

  public Window getMostRecentFocusedWindow() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }
}
