package com.intellij.ide.sharing;

/** The help action of a shared session. */
public interface HelpAction {
}
