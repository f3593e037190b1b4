// Stands in for the host platform's component helpers.
package com.intellij.ui;

import java.awt.Component;

public final class ComponentUtil {
  /** The component or its nearest parent of the given class, or null. */
  public static <T> T getParentOfType(Class<? extends T> type, Component component) {
    for (Component each = component; each != null; each = each.getParent()) {
      if (type.isInstance(each)) return type.cast(each);
    }
    return null;
  }
}
