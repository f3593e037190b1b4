package com.intellij.ide.licensing;

import com.intellij.jbaccount.state.ActionState;

/** A licence state that is managed by a licence server. */
public class ManagedUnit implements ActionState {
}
