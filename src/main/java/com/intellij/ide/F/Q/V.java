package com.intellij.ide.F.Q;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.openapi.application.ApplicationManager;

/**
 * A licensing service of the registry. It follows the plug-ins loaded and unloaded while it lives through its
 * listener {@link j}; the class also holds the static flag array.
 */
public abstract class V {
  private static String[] flags;

  protected V(long key) {
    ApplicationManager.getApplication().getMessageBus().connect().subscribe(DynamicPluginListener.TOPIC, new j(key, this));
  }

  public static String[] F() {
    return flags;
  }
}
