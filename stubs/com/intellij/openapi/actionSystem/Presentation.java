// Stands in for the host platform's action presentation: text, description, icon, client properties and whether
// the action is enabled and visible; a listener hears each change.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.util.Key;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;
import javax.swing.Icon;

public final class Presentation {
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final Map<Key<?>, Object> clientProperties = new HashMap<>();
  private boolean enabled = true;
  /**
   * Nothing here sets visible, so it stays true; the platform class has setVisible.
   */
  private boolean visible = true;
  private String text;
  private String description;
  private Icon icon;

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Unlike the platform class, this stub fires no "enabled" change to listeners.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabledAndVisible() {
    return enabled && visible;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    changes.firePropertyChange("text", this.text, this.text = text);
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    changes.firePropertyChange("description", this.description, this.description = description);
  }

  public Icon getIcon() {
    return icon;
  }

  public void setIcon(Icon icon) {
    changes.firePropertyChange("icon", this.icon, this.icon = icon);
  }

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(Key<T> key) {
    return (T) clientProperties.get(key);
  }

  public <T> void putClientProperty(Key<T> key, T value) {
    changes.firePropertyChange(key.toString(), clientProperties.put(key, value), value);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }
}
