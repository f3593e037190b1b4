package com.intellij.ide.about;

import com.intellij.ide.settings.sharing.model.BaseSettings;

/** The model of what a session shares. */
public interface SharingSettings extends EventBus, BaseSettings {
  void setEnabled(SharingOption option, boolean enabled, long key);

  void closeTab(long keyHigh, byte keyLow);
}
