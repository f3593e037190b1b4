package com.intellij.ide.feedback;

/** The owner the feedback dialogs are shown for. */
public interface DialogOwner {
}
