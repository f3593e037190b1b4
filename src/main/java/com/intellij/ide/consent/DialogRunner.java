package com.intellij.ide.consent;

/** Runs the consent dialogs of a session. */
public interface DialogRunner {
  void runDialog(SessionHandler handler, long key);
}
