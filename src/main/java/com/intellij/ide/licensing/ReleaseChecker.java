package com.intellij.ide.licensing;

import com.intellij.jbaccount.state.ActionState;

/** Tells whether a licence may be used with this release; a licence that may not throws why. */
@FunctionalInterface
public interface ReleaseChecker {
  boolean check(ActionState licence);
}
