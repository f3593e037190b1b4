// Stands in for the host platform's action presentation: whether the action is enabled and visible.
package com.intellij.openapi.actionSystem;

public final class Presentation {
  private boolean enabled = true;
  private boolean visible = true;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabledAndVisible() {
    return enabled && visible;
  }
}
