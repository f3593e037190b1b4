// Stands in for the host platform's plug-in registry: the plug-ins the host has loaded (none in this host).
package com.intellij.ide.plugins;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PluginManagerCore {
  public static final PluginManagerCore INSTANCE = new PluginManagerCore();
  private static final List<IdeaPluginDescriptor> plugins = new CopyOnWriteArrayList<>();
  private static volatile boolean initialized;

  private PluginManagerCore() {
  }

  public static boolean arePluginsInitialized() {
    return initialized;
  }

  public static IdeaPluginDescriptor[] getPlugins() {
    return plugins.toArray(new IdeaPluginDescriptor[0]);
  }

  public CompletableFuture<List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
    return CompletableFuture.completedFuture(plugins.stream().filter(IdeaPluginDescriptor::isEnabled).toList());
  }
}
