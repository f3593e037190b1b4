package com.intellij.ide.licensing;

import com.intellij.jbaccount.state.ActionState;

/** A licence that overrides the release check. */
public class ReleaseOverride implements ActionState {
}
